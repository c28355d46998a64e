/*
 * Declares the Room queries that ArtCommentStatusDao_Impl carries out: two full-table reads, one
 * plain and one observable, plus an insert.
 */
package com.lanmelor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus

@Dao
interface ArtCommentStatusDao {

    @Query("select * from ArtCommentStatus ")
    fun getAll(): List<ArtCommentStatus>?

    @Query("select * from ArtCommentStatus ")
    fun getAllLive(): LiveData<List<ArtCommentStatus>?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(artComment: ArtCommentStatus?): Long
}
