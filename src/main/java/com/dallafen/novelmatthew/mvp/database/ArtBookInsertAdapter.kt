/*
 * Maps one ArtBook object onto a single INSERT OR REPLACE statement for the ArtBook table. Room's
 * EntityInsertAdapter gets the SQL from createQuery and then calls bind for each entity to fill
 * the 45 placeholders before running the statement. Binding is purely positional, so the column
 * order in the SQL and the index used for each field must stay in step. A row that collides with
 * an existing key replaces that row instead of failing.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook

/**
 * Holds no state of its own; every bound value comes from the entity passed to bind.
 */
class ArtBookInsertAdapter : EntityInsertAdapter<ArtBook>() {
    /**
     * Lists 45 columns and 45 placeholders. nullif(?, 0) applies only to the first one, art_id. An
     * art_id of 0 is written as NULL, while any other value, say 7, is written unchanged. With OR
     * REPLACE, a row that breaks a uniqueness constraint, such as an existing art_id, is deleted
     * and the new row is written in its place.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ArtBook` (`art_id`,`book_id`,`name`,`author`,`form`,`image`,`ltype`,`stype`,`status`,`refreshtime`,`fav_count`,`comment_number`,`last_chapter_name`,`last_crawler_book_id`,`updated_at`,`vertical_top`,`words_number`,`jpush_status`,`book_int_filed_1`,`book_int_filed_2`,`book_int_filed_3`,`book_int_filed_4`,`book_int_filed_5`,`book_int_filed_6`,`book_text_filed_1`,`book_text_filed_2`,`book_text_filed_3`,`book_text_filed_4`,`book_text_filed_5`,`book_text_filed_6`,`is_top`,`is_fatten`,`fatten_num`,`reading_datetime`,`reading_chapter_key`,`last_read_chapterName`,`read_begin`,`reading_chapter_path`,`reload_updated_at`,`updated`,`reading_site_id`,`reading_site_path`,`crawl_book_id`,`siteName`,`site_path_reload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Fills placeholders 1 to 45 in the exact column order of createQuery. Int fields are widened
     * with toLong because SQLiteStatement binds integers as Long. A nullable String goes through
     * bindNull when it is null, since bindText needs a non-null value.
     */
    protected override fun bind(
        statement: SQLiteStatement,
        entity: ArtBook,
    ) {
        // Bound as the raw value; the nullif in the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.art_id.toLong())
        statement.bindLong(2, entity.book_id.toLong())
        // Reading the property into a local once lets the null check smart-cast it, so the value
        // tested is the value bound.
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
        // Slots 19 to 24 take the six integer book_int_filed columns and slots 25 to 30 take the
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
        // reading_datetime is already a Long, so it is bound without conversion.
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
        // The Boolean updated is stored as an integer: true becomes 1 and false becomes 0.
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
        statement.bindLong(43, entity.crawl_book_id.toLong())
        val _tmpSiteName: String? = entity.siteName
        if (_tmpSiteName == null) {
            statement.bindNull(44)
        } else {
            statement.bindText(44, _tmpSiteName)
        }
        // Placeholder 45 is the last one. Adding a column means extending the SQL column list, the
        // VALUES list and this sequence together.
        val _tmpSite_path_reload: String? = entity.site_path_reload
        if (_tmpSite_path_reload == null) {
            statement.bindNull(45)
        } else {
            statement.bindText(45, _tmpSite_path_reload)
        }
    }
}
