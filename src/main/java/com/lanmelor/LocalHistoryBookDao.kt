/*
 * Room data access for the LocalHistoryBook table. One query is observed as LiveData; the rest are
 * blocking calls, which Room by default rejects on the main thread.
 */
package com.lanmelor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook

@Dao
interface LocalHistoryBookDao {

    /**
     * Re-emits the whole list, newest created_at first, whenever the table changes.
     */
    @Query("select * from LocalHistoryBook ORDER BY  created_at DESC ")
    fun observeAllBooks(): LiveData<List<LocalHistoryBook>>

    @Query("select count(*) from LocalHistoryBook")
    fun countBooks(): Int

    /**
     * Returns how many rows were removed, 0 on an empty table.
     */
    @Query("DELETE FROM LocalHistoryBook  ")
    fun deleteAllBooks(): Int

    @Query("select * from LocalHistoryBook  ORDER BY  created_at DESC ")
    fun getAllBooks(): List<LocalHistoryBook>

    @Query("select * from LocalHistoryBook where book_id = :bookId ")
    fun getBookById(bookId: Int): LocalHistoryBook?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: LocalHistoryBook?): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(book: LocalHistoryBook?)
}
