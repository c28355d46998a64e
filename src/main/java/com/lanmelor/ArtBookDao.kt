/*
 * Room DAO over the ArtBook table. Inserts replace on key conflict, and reads return lists, a
 * single book, counts or one LiveData stream. Every full-row list puts rows with a higher is_top
 * first, then orders by reading_datetime or updated_at. The reading-progress updates also write
 * updated = 0, while setUpdatedAtAndChapter and setUpdated set it from their argument.
 */
package com.lanmelor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook

/**
 * The shelf: every query reads or writes the ArtBook table. Rows are matched by book_id except
 * in update, which matches the art_id key.
 */
@Dao
interface ArtBookDao {

    /**
     * REPLACE deletes the conflicting row before inserting, so the stored row becomes exactly the
     * given book; returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(book: ArtBook?): Long

    /**
     * Matches on the entity's primary key and returns the number of rows changed, 0 when none
     * matches.
     */
    @Update
    fun update(book: ArtBook?): Int

    @Query("DELETE FROM ArtBook  ")
    fun deleteAll(): Int

    /**
     * Returns how many rows were deleted, 0 when the id is absent.
     */
    @Query("delete  from ArtBook where book_id = :bookId ")
    fun deleteById(bookId: Int): Int

    /**
     * Room expands the list into one bound argument per element.
     */
    @Query("delete from ArtBook where book_id in (:ids)")
    fun deleteByIds(ids: List<Int?>?): Int

    /**
     * Least recently read first within the pinned group and within the rest.
     */
    @Query("select * from ArtBook  where form=:form ORDER BY is_top DESC ,reading_datetime ASC ")
    fun getBooksByFormAsc(form: Int): List<ArtBook>

    @Query("select * from ArtBook  where form=:form ORDER BY is_top DESC ,reading_datetime DESC ")
    fun getBooksByFormDesc(form: Int): List<ArtBook>

    @Query("select * from ArtBook ORDER BY is_top DESC ,updated_at DESC")
    fun getAllBooksByUpdated(): List<ArtBook>

    @Query("select * from ArtBook ORDER BY is_top DESC ,reading_datetime DESC ")
    fun getAllBooksByReading(): List<ArtBook>

    /**
     * Same order as getAllBooksByReading, but Room re-runs it and emits a new list whenever the
     * ArtBook table changes.
     */
    @Query("select * from ArtBook  ORDER BY is_top DESC ,reading_datetime DESC ")
    fun getBooksLiveData(): LiveData<List<ArtBook>>

    @Query("select * from ArtBook    where form=:form   ORDER BY is_top DESC ,updated_at ASC")
    fun getBooksByFormAscUpdated(form: Int): List<ArtBook>

    @Query("select * from ArtBook    where form=:form   ORDER BY is_top DESC ,updated_at DESC")
    fun getBooksByFormDescUpdated(form: Int): List<ArtBook>

    @Query("select * from ArtBook  WHERE is_fatten ==1 ORDER BY is_top DESC ,updated_at DESC")
    fun getFattenedBooksByUpdated(): List<ArtBook>

    @Query("select * from ArtBook WHERE is_fatten ==1 ORDER BY is_top DESC ,reading_datetime DESC ")
    fun getFattenedBooksByReading(): List<ArtBook>

    /**
     * Counts is_fatten of 1 or more, while the fattened lists match exactly 1.
     */
    @Query("SELECT COUNT(*)  FROM ArtBook   where is_fatten >=1 ")
    fun countFattened(): Int

    @Query("select count(book_id) from ArtBook where form=:form ")
    fun countByForm(form: Int): Int

    @Query("select count(book_id) from ArtBook")
    fun countAll(): Int

    /**
     * Returns null when no row has this book_id.
     */
    @Query("select * from ArtBook where book_id = :bookId ")
    fun getBookById(bookId: Int): ArtBook?

    @Query("select * from ArtBook  WHERE jpush_status == 1  ")
    fun getJpushBooks(): List<ArtBook>

    @Query("select book_id from ArtBook")
    fun getBookIds(): List<Int?>

    /**
     * Same filter and order as getFattenedBooksByUpdated, returning only the image column.
     */
    @Query("select image from ArtBook  WHERE is_fatten ==1 ORDER BY is_top DESC ,updated_at DESC")
    fun getFattenedImages(): List<String?>

    @Query("SELECT COUNT(*)  FROM ArtBook   where fatten_num >=:fattenNum ")
    fun countBooksWithFattenNumAtLeast(fattenNum: Int): Int

    /**
     * Writes three columns of one book in a single statement.
     */
    @Query("update ArtBook set updated_at =:updatedAt ,updated =:updated,   last_chapter_name=:last_chapter_name where book_id = :bookId ")
    fun setUpdatedAtAndChapter(updatedAt: String?, updated: Boolean, last_chapter_name: String?, bookId: Int)

    @Query("update ArtBook set refreshtime =:refreshTime   where book_id = :bookId ")
    fun setRefreshTime(refreshTime: String?, bookId: Int)

    @Query("update ArtBook set comment_number =:number   where book_id = :bookId ")
    fun setCommentNumber(number: Int, bookId: Int)

    @Query("update ArtBook set updated =:updated   where book_id = :bookId ")
    fun setUpdated(updated: Boolean, bookId: Int)

    @Query("update ArtBook set reload_updated_at =:ms   where book_id = :bookId ")
    fun setReloadUpdatedAt(ms: Long, bookId: Int): Int

    @Query("update ArtBook set book_text_filed_3 =:v   where book_id = :bookId ")
    fun setTextField3(v: String?, bookId: Int)

    @Query("update ArtBook set book_text_filed_2 =:v   where book_id = :bookId ")
    fun setTextField2(v: String?, bookId: Int)

    /**
     * Also sets updated to 0 and last_read_chapterName, but not reading_datetime.
     */
    @Query("update ArtBook set reading_chapter_key =:chapterKey ,updated =0, last_read_chapterName=:chapter where book_id = :bookId ")
    fun updateReadingChapter(chapterKey: Int, chapter: String?, bookId: Int): Int

    @Query("update ArtBook set jpush_status =:status   where book_id = :bookId ")
    fun setJpushStatus(status: Int, bookId: Int)

    /**
     * Always resets fatten_num to 0, whatever fatten is, e.g. setFatten(1, id) marks the book and
     * zeroes its count.
     */
    @Query("update ArtBook set is_fatten =:fatten,fatten_num = 0 where book_id = :bookId ")
    fun setFatten(fatten: Int, bookId: Int): Int

    /**
     * Same columns as setReadingProgress plus last_read_chapterName; parameters bind by name, so
     * their order differs from the SQL.
     */
    @Query("update ArtBook set reading_chapter_key =:chapterKey ,updated =0, read_begin = :readBegin,vertical_top=:verticalTop,  reading_datetime=:datetime, last_read_chapterName=:chapterNewName  where book_id = :bookId ")
    fun updateReadingWithChapterName(chapterKey: Int, datetime: Long, bookId: Int, readBegin: Int, verticalTop: Int, chapterNewName: String?): Int

    @Query("update ArtBook set book_text_filed_1 =:v   where book_id = :bookId ")
    fun setTextField1(v: String?, bookId: Int): Int

    /**
     * Returns the number of rows changed, 0 when the book is absent.
     */
    @Query("update ArtBook set is_top =:isTop where book_id = :bookId ")
    fun setIsTop(isTop: Int, bookId: Int): Int

    /**
     * Saves the chapter key, read_begin, vertical_top and reading time together, so the next read
     * resumes from this position.
     */
    @Query("update ArtBook set reading_chapter_key =:chapterKey ,updated = 0, read_begin = :readBegin,vertical_top=:verticalTop,  reading_datetime=:datetime where book_id = :bookId ")
    fun setReadingProgress(chapterKey: Int, datetime: Long, bookId: Int, readBegin: Int, verticalTop: Int): Int

    @Query("update ArtBook set book_int_filed_1 =:v   where book_id = :bookId ")
    fun setIntField1(v: Int, bookId: Int): Int

    /**
     * Updates the five site columns of one book; bookId binds by name although it is the fourth
     * parameter.
     */
    @Query("update ArtBook set reading_site_id = :siteId, reading_site_path = :sitePath, siteName = :siteName, site_path_reload = :sitePathReload, crawl_book_id = :crawlBookId where book_id = :bookId")
    fun updateReadingSite(siteId: String?, sitePath: String?, siteName: String?, bookId: Int, sitePathReload: String?, crawlBookId: Int): Int
}
