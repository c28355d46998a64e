package com.dallafen.novelmatthew.mvp.model.entity.migrate

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One shelf book with its reading position, as handed to the new app.
 */
@Keep
class DaoliuBook(
    var book_id: Int,
    var reading_site_id: String?,
    var reading_chapter_key: Int,
    var read_begin: Int,
    var last_read_chapterName: String?,
    var reading_datetime: Long
) : Serializable
