/*
 * Rewrites every column of an existing ArtBook row from an ArtBook object and finds the row by
 * art_id. Room's EntityDeleteOrUpdateAdapter takes the SQL from createQuery and calls bind for
 * each entity. The 46 bind indexes must therefore match the 45 SET placeholders plus the one in
 * WHERE. Unlike the insert adapter, this one writes art_id as given, with no zero-to-NULL mapping,
 * and it creates nothing when no row matches.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook

/**
 * Has no fields; each update is driven entirely by the entity given to bind.
 */
class ArtBookUpdateAdapter : EntityDeleteOrUpdateAdapter<ArtBook>() {
    /**
     * With OR ABORT, a write that breaks a constraint stops the statement, undoes the statement's
     * own changes and is reported as an error. art_id is both set and matched. An entity with
     * art_id 12 therefore sets art_id to 12 in the row where art_id is 12, which leaves the key
     * unchanged. An art_id with no matching row updates zero rows.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `ArtBook` SET `art_id` = ?,`book_id` = ?,`name` = ?,`author` = ?,`form` = ?,`image` = ?,`ltype` = ?,`stype` = ?,`status` = ?,`refreshtime` = ?,`fav_count` = ?,`comment_number` = ?,`last_chapter_name` = ?,`last_crawler_book_id` = ?,`updated_at` = ?,`vertical_top` = ?,`words_number` = ?,`jpush_status` = ?,`book_int_filed_1` = ?,`book_int_filed_2` = ?,`book_int_filed_3` = ?,`book_int_filed_4` = ?,`book_int_filed_5` = ?,`book_int_filed_6` = ?,`book_text_filed_1` = ?,`book_text_filed_2` = ?,`book_text_filed_3` = ?,`book_text_filed_4` = ?,`book_text_filed_5` = ?,`book_text_filed_6` = ?,`is_top` = ?,`is_fatten` = ?,`fatten_num` = ?,`reading_datetime` = ?,`reading_chapter_key` = ?,`last_read_chapterName` = ?,`read_begin` = ?,`reading_chapter_path` = ?,`reload_updated_at` = ?,`updated` = ?,`reading_site_id` = ?,`reading_site_path` = ?,`crawl_book_id` = ?,`siteName` = ?,`site_path_reload` = ? WHERE `art_id` = ?"

    /**
     * Binds placeholders 1 to 45 in the same order as the SET list, matching the insert adapter
     * field for field, then binds 46 for the WHERE key. A nullable String takes bindNull when it
     * is null; Int fields are widened with toLong.
     */
    protected override fun bind(
        statement: SQLiteStatement,
        entity: ArtBook,
    ) {
        // Same value as slot 46, so the update never moves a row to a new key.
        statement.bindLong(1, entity.art_id.toLong())
        statement.bindLong(2, entity.book_id.toLong())
        // Reading into a local before the null check lets the compiler smart-cast it to String for
        // bindText.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpName)
        }
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpAuthor)
        }
        // form, status and the counters after it are Ints widened to Long, so the database
        // receives the same number.
        statement.bindLong(5, entity.form.toLong())
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpImage)
        }
        val _tmpLtype: String? = entity.ltype
        if (_tmpLtype == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpLtype)
        }
        val _tmpStype: String? = entity.stype
        if (_tmpStype == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpStype)
        }
        statement.bindLong(9, entity.status.toLong())
        val _tmpRefreshtime: String? = entity.refreshtime
        if (_tmpRefreshtime == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpRefreshtime)
        }
        statement.bindLong(11, entity.fav_count.toLong())
        statement.bindLong(12, entity.comment_number.toLong())
        val _tmpLast_chapter_name: String? = entity.last_chapter_name
        if (_tmpLast_chapter_name == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpLast_chapter_name)
        }
        statement.bindLong(14, entity.last_crawler_book_id.toLong())
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpUpdated_at)
        }
        statement.bindLong(16, entity.vertical_top.toLong())
        statement.bindLong(17, entity.words_number.toLong())
        statement.bindLong(18, entity.jpush_status.toLong())
        // Slots 19 to 24 carry the six integer book_int_filed columns and slots 25 to 30 carry the
        // six text ones, each in numeric order.
        statement.bindLong(19, entity.book_int_filed_1.toLong())
        statement.bindLong(20, entity.book_int_filed_2.toLong())
        statement.bindLong(21, entity.book_int_filed_3.toLong())
        statement.bindLong(22, entity.book_int_filed_4.toLong())
        statement.bindLong(23, entity.book_int_filed_5.toLong())
        statement.bindLong(24, entity.book_int_filed_6.toLong())
        val _tmpBook_text_filed_1: String? = entity.book_text_filed_1
        if (_tmpBook_text_filed_1 == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpBook_text_filed_1)
        }
        val _tmpBook_text_filed_2: String? = entity.book_text_filed_2
        if (_tmpBook_text_filed_2 == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpBook_text_filed_2)
        }
        val _tmpBook_text_filed_3: String? = entity.book_text_filed_3
        if (_tmpBook_text_filed_3 == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpBook_text_filed_3)
        }
        val _tmpBook_text_filed_4: String? = entity.book_text_filed_4
        if (_tmpBook_text_filed_4 == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmpBook_text_filed_4)
        }
        val _tmpBook_text_filed_5: String? = entity.book_text_filed_5
        if (_tmpBook_text_filed_5 == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, _tmpBook_text_filed_5)
        }
        val _tmpBook_text_filed_6: String? = entity.book_text_filed_6
        if (_tmpBook_text_filed_6 == null) {
            statement.bindNull(30)
        } else {
            statement.bindText(30, _tmpBook_text_filed_6)
        }
        statement.bindLong(31, entity.is_top.toLong())
        statement.bindLong(32, entity.is_fatten.toLong())
        statement.bindLong(33, entity.fatten_num.toLong())
        // Already a Long, so no widening is needed.
        statement.bindLong(34, entity.reading_datetime)
        statement.bindLong(35, entity.reading_chapter_key.toLong())
        val _tmpLast_read_chapterName: String? = entity.last_read_chapterName
        if (_tmpLast_read_chapterName == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpLast_read_chapterName)
        }
        statement.bindLong(37, entity.read_begin.toLong())
        val _tmpReading_chapter_path: String? = entity.reading_chapter_path
        if (_tmpReading_chapter_path == null) {
            statement.bindNull(38)
        } else {
            statement.bindText(38, _tmpReading_chapter_path)
        }
        statement.bindLong(39, entity.reload_updated_at.toLong())
        // true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.updated) 1 else 0
        statement.bindLong(40, _tmp.toLong())
        val _tmpReading_site_id: String? = entity.reading_site_id
        if (_tmpReading_site_id == null) {
            statement.bindNull(41)
        } else {
            statement.bindText(41, _tmpReading_site_id)
        }
        val _tmpReading_site_path: String? = entity.reading_site_path
        if (_tmpReading_site_path == null) {
            statement.bindNull(42)
        } else {
            statement.bindText(42, _tmpReading_site_path)
        }
        // crawl_book_id sits between the two site strings. Shifting any of these indexes would
        // write values into the wrong columns.
        statement.bindLong(43, entity.crawl_book_id.toLong())
        val _tmpSiteName: String? = entity.siteName
        if (_tmpSiteName == null) {
            statement.bindNull(44)
        } else {
            statement.bindText(44, _tmpSiteName)
        }
        val _tmpSite_path_reload: String? = entity.site_path_reload
        if (_tmpSite_path_reload == null) {
            statement.bindNull(45)
        } else {
            statement.bindText(45, _tmpSite_path_reload)
        }
        // Index 46 is the WHERE art_id placeholder. It must stay last and be bound from the same
        // entity, or the SET values would land on a different row.
        statement.bindLong(46, entity.art_id.toLong())
    }
}
