package com.dallafen.novelmatthew.mvp.model.entity.other

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A book read without being put on the shelf, one row per book_id.
 */
@Entity(tableName = "LocalHistoryBook")
class LocalHistoryBook(
    @PrimaryKey val book_id: Int,
    val name: String?,
    val author: String?,
    val image: String?,
    val created_at: String?,
    val ltype: String?,
    val stype: String?,
    val status: Int,
    val fav_count: Int,
    val comment_number: Int,
    val words_number: Int,
    val last_chapter_name: String?,
    val updated_at: String?
) : Serializable
