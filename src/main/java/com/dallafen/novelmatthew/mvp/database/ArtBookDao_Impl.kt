/*
 * Stores, changes, deletes and reads ArtBook rows in a Room database on behalf of the ArtBookDao
 * interface. Each method gets a connection through performBlocking on the held RoomDatabase.
 * Writes pass read-only false and run inside a transaction. Reads pass read-only true and run
 * without one. The one LiveData query is instead rerun by the database's invalidation tracker
 * whenever the ArtBook table changes. Whole-row inserts and updates go through two adapters built
 * once in init, while the many single-column setters prepare their own UPDATE matched by book_id.
 * Every statement binds by 1-based position, is stepped, has its columns mapped into new ArtBook
 * objects, and is closed in a finally block.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook
import com.lanmelor.ArtBookDao

/**
 * Holds only the database and two adapters, all assigned once in init and never reassigned, so no
 * method keeps per-call state in the object. Every method borrows its connection from the database
 * passed to the constructor, so that database must stay open for as long as this object is used.
 * The unchecked-cast warning is silenced for the whole class rather than at single lines.
 */
@Suppress("UNCHECKED_CAST")
public class ArtBookDao_Impl(
  __db: RoomDatabase,
) : ArtBookDao {
  /**
   * The database every method reaches through performBlocking or through its invalidation tracker.
   * It is assigned from the constructor parameter of the same name in init and is the only link to
   * storage this class keeps.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert. It turns one ArtBook into an inserted row and hands back the id of that
   * row as a Long.
   */
  private val __insertAdapterOfArtBook: EntityInsertAdapter<ArtBook>

  /**
   * Used only by update. Its statement writes all 45 columns from the entity and finds the row by
   * art_id, so a book whose art_id matches no row changes nothing and the update reports 0.
   */
  private val __updateAdapterOfArtBook: EntityDeleteOrUpdateAdapter<ArtBook>
  /**
   * Runs once per instance. The adapters receive a connection as an argument on each call instead
   * of holding one, so building them here, before any method can run, is all the setup they need.
   */
  init {
    // The constructor parameter and the property share the name __db, so the this. prefix is what
    // makes the left side mean the property rather than the parameter.
    this.__db = __db
    // The shared adapter maps an art_id of 0 to NULL, so each new book gets its own key.
    this.__insertAdapterOfArtBook = ArtBookInsertAdapter()
    // Anonymous update adapter whose query text and bind method must agree position by position.
    // The query has 45 SET placeholders followed by the one in the WHERE clause, 46 in all, and
    // bind fills exactly those 46.
    this.__updateAdapterOfArtBook = object : EntityDeleteOrUpdateAdapter<ArtBook>() {
      // UPDATE OR ABORT makes a constraint violation abort this one statement, undo its own
      // changes and raise an error, which then leaves the transaction opened by performBlocking.
      // art_id is in the SET list too, but bind gives it the same value as the WHERE key, so a
      // matched row's art_id is written back unchanged.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ArtBook` SET `art_id` = ?,`book_id` = ?,`name` = ?,`author` = ?,`form` = ?,`image` = ?,`ltype` = ?,`stype` = ?,`status` = ?,`refreshtime` = ?,`fav_count` = ?,`comment_number` = ?,`last_chapter_name` = ?,`last_crawler_book_id` = ?,`updated_at` = ?,`vertical_top` = ?,`words_number` = ?,`jpush_status` = ?,`book_int_filed_1` = ?,`book_int_filed_2` = ?,`book_int_filed_3` = ?,`book_int_filed_4` = ?,`book_int_filed_5` = ?,`book_int_filed_6` = ?,`book_text_filed_1` = ?,`book_text_filed_2` = ?,`book_text_filed_3` = ?,`book_text_filed_4` = ?,`book_text_filed_5` = ?,`book_text_filed_6` = ?,`is_top` = ?,`is_fatten` = ?,`fatten_num` = ?,`reading_datetime` = ?,`reading_chapter_key` = ?,`last_read_chapterName` = ?,`read_begin` = ?,`reading_chapter_path` = ?,`reload_updated_at` = ?,`updated` = ?,`reading_site_id` = ?,`reading_site_path` = ?,`crawl_book_id` = ?,`siteName` = ?,`site_path_reload` = ? WHERE `art_id` = ?"

      // Fills the placeholders in the column order of createQuery. Integer fields are widened to
      // Long for bindLong. Nullable strings go through bindNull or bindText. The boolean is stored
      // as 1 or 0. art_id is bound again at position 46 for the WHERE clause. Adding or moving a
      // column means changing both the query and this method at the same index.
      protected override fun bind(statement: SQLiteStatement, entity: ArtBook) {
        // Position 1 is the SET value for art_id. The same property is bound again at position 46
        // as the row key, which keeps the key unchanged by this statement.
        statement.bindLong(1, entity.art_id.toLong())
        statement.bindLong(2, entity.book_id.toLong())
        // Each nullable string is read once into a local, so the null check and the bind see the
        // same value. A null name is stored as SQL NULL rather than as text.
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
        // form is a non-null Int, so it is always bound as a number and SQL never receives NULL
        // for it. The form-filtered queries below compare against this stored number.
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
        // status, like the other plain Int properties, goes straight to bindLong with no null
        // branch.
        statement.bindLong(9, entity.status.toLong())
        val _tmpRefreshtime: String? = entity.refreshtime
        if (_tmpRefreshtime == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRefreshtime)
        }
        // fav_count and comment_number take positions 11 and 12. setCommentNumber elsewhere in
        // this class rewrites only comment_number, matched by book_id.
        statement.bindLong(11, entity.fav_count.toLong())
        statement.bindLong(12, entity.comment_number.toLong())
        val _tmpLast_chapter_name: String? = entity.last_chapter_name
        if (_tmpLast_chapter_name == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLast_chapter_name)
        }
        // last_crawler_book_id is an Int property and is bound as a number at position 14, between
        // two text columns.
        statement.bindLong(14, entity.last_crawler_book_id.toLong())
        // updated_at is bound as text. The updated_at orderings below compare these stored values,
        // and setUpdatedAtAndChapter also writes this column on its own.
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpUpdated_at)
        }
        // vertical_top, words_number and jpush_status take positions 16 to 18. getJpushBooks
        // selects rows whose jpush_status equals 1.
        statement.bindLong(16, entity.vertical_top.toLong())
        statement.bindLong(17, entity.words_number.toLong())
        statement.bindLong(18, entity.jpush_status.toLong())
        // The six book_int_filed columns take positions 19 to 24 in order. setIntField1 writes
        // only the first of them, matched by book_id.
        statement.bindLong(19, entity.book_int_filed_1.toLong())
        statement.bindLong(20, entity.book_int_filed_2.toLong())
        statement.bindLong(21, entity.book_int_filed_3.toLong())
        statement.bindLong(22, entity.book_int_filed_4.toLong())
        statement.bindLong(23, entity.book_int_filed_5.toLong())
        statement.bindLong(24, entity.book_int_filed_6.toLong())
        // The six book_text_filed columns take positions 25 to 30. setTextField1, setTextField2
        // and setTextField3 write the first three one at a time elsewhere in this class.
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
        // is_top, is_fatten and fatten_num take positions 31 to 33. is_top drives the first sort
        // key of every ordered query. is_fatten and fatten_num drive the fattened filters and
        // counts.
        statement.bindLong(31, entity.is_top.toLong())
        statement.bindLong(32, entity.is_fatten.toLong())
        statement.bindLong(33, entity.fatten_num.toLong())
        // reading_datetime is already a Long, so it is bound without conversion and keeps values
        // beyond the Int range, such as 5000000000.
        statement.bindLong(34, entity.reading_datetime)
        statement.bindLong(35, entity.reading_chapter_key.toLong())
        // last_read_chapterName keeps the mixed-case column name used in the SQL. A mismatch in
        // case between the query and the column lookups in the reads would not affect SQLite, but
        // the names here must match the table.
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
        // reload_updated_at is also a Long and is bound unchanged. setReloadUpdatedAt writes this
        // column alone for a single book_id.
        statement.bindLong(39, entity.reload_updated_at)
        // The flag is read through getUpdated() and stored as 1 for true and 0 for false. The
        // queries below turn any nonzero stored value back into true.
        val _tmp: Int = if (entity.getUpdated()) 1 else 0
        statement.bindLong(40, _tmp.toLong())
        // The five site columns at positions 41 to 45 are the same ones updateReadingSite writes
        // together. crawl_book_id sits between them as a number.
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
        val _tmpSite_path_reload: String? = entity.site_path_reload
        if (_tmpSite_path_reload == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmpSite_path_reload)
        }
        // Position 46 fills the WHERE art_id = ? placeholder. Example: a book with art_id 12 binds
        // 12 at both position 1 and position 46, so it rewrites the row whose art_id is 12 and
        // leaves that key as 12.
        statement.bindLong(46, entity.art_id.toLong())
      }
    }
  }

  /**
   * Inserts one book inside a write transaction and returns the id the insert adapter reports for
   * the new row. The nullable argument is passed to the adapter unchanged, so any handling of a
   * null book happens inside the adapter.
   */
  public override fun insert(book: ArtBook?): Long {
    // false marks the work as a write and true wraps it in a transaction, so an exception from the
    // adapter rolls the insert back before it leaves this method.
    return performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfArtBook.insertAndReturnId(_connection, book)
    }
  }

  /**
   * Rewrites every column of the row whose art_id matches the book, inside a write transaction,
   * and returns how many rows changed. Rows are found by art_id, not book_id, so a book read back
   * through one of the queries below carries the right key, while a book whose art_id matches no
   * row returns 0.
   */
  public override fun update(book: ArtBook?): Int {
    return performBlocking(__db, false, true) { _connection ->
        var _result: Int = 0
        // _result starts at 0 and adds the adapter's count once, so the method returns exactly
        // what handle reports for this single book.
        _result += __updateAdapterOfArtBook.handle(_connection, book)
        _result
    }
  }

  /**
   * Removes every ArtBook row in one write transaction and returns how many rows were removed,
   * which is 0 on an empty table.
   */
  public override fun deleteAll(): Int {
    // No WHERE clause, so the statement matches all rows. The trailing spaces in the string do not
    // change the statement.
    val _sql: String = "DELETE FROM ArtBook  "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // A DELETE yields no result rows, so a single step runs it to completion.
          _stmt.step()
          // getTotalChangedRows asks SQLite how many rows the latest statement on this connection
          // changed, which is the DELETE just stepped. That count is the last expression of the
          // lambda and so becomes the method's result.
          getTotalChangedRows(_connection)
        } finally {
          // Closing in finally releases the prepared statement even when step or the count query
          // throws.
          _stmt.close()
        }
    }
  }

  /**
   * Deletes by book_id, not by the art_id used in update, and returns the number of rows removed.
   * If several rows share a book_id, all of them are deleted. If none match, 0 is returned.
   */
  public override fun deleteById(bookId: Int): Int {
    // A single placeholder holds the book_id, so the SQL text is fixed and built once per call
    // from a constant.
    val _sql: String = "delete  from ArtBook where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Positional parameters start at 1. bookId is widened to Long because bindLong takes a
          // Long.
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Deletes every row whose book_id is in the list, in one statement, and returns the number
   * removed. Example: ids [3, null, 5] builds in (?,?,?), binds 3, NULL and 5, and deletes rows
   * with book_id 3 or 5. The NULL never matches because IN does not treat NULL as equal to
   * anything. An empty list builds in (), which SQLite accepts and which matches no row.
   */
  public override fun deleteByIds(ids: List<Int?>?): Int {
    // The SQL text depends on the list size, so it is assembled per call instead of being kept as
    // a constant string.
    var _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from ArtBook where book_id in (")
    // One placeholder per id; a single placeholder bound to NULL when ids is null.
    val _inputSize: Int = ids?.size ?: 1
    // appendPlaceholders writes _inputSize question marks separated by commas. For example, a size
    // of 3 gives ?,?,? and a size of 0 writes nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is fully built before the connection is taken. A list longer than SQLite's
    // limit on host parameters makes prepare fail, and the exception leaves performBlocking with
    // nothing deleted.
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // _argIndex advances once per item, so the n-th id lands on the n-th placeholder written
          // above.
          var _argIndex: Int = 1
          if (ids == null) {
            _stmt.bindNull(_argIndex)
          } else {
            // Every item is bound at its own position whether it is null or not, so the number of
            // bound values always equals the number of placeholders.
            for (_item: Int? in ids) {
              if (_item == null) {
                _stmt.bindNull(_argIndex)
              } else {
                _stmt.bindLong(_argIndex, _item.toLong())
              }
              _argIndex++
            }
          }
          _stmt.step()
          // The changed-row count covers every id in the list at once. Duplicate ids in the list
          // do not delete a row twice, so [4, 4] removes at most the rows with book_id 4.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns all books of one form, pinned books first, then ordered by reading time from oldest to
   * newest. Example: rows (is_top 1, time 300), (0, 100) and (0, 200) come back in that order.
   * When no row has that form, the result is an empty list, never null.
   */
  public override fun getBooksByFormAsc(form: Int): List<ArtBook> {
    // is_top sorts descending, so a higher is_top wins before reading_datetime is compared. SQLite
    // puts NULLs first in ascending order, so a NULL reading_datetime would lead its is_top group.
    val _sql: String = "select * from ArtBook  where form=? ORDER BY is_top DESC ,reading_datetime ASC "
    // true, false means read-only and no transaction. A single SELECT already reads one consistent
    // state of the table in SQLite.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The form argument is bound before the column lookups. Binding does not depend on those
          // lookups; only reading the rows does.
          _stmt.bindLong(_argIndex, form.toLong())
          // Column positions are looked up by name once, before the loop, so each row is read by
          // index. getColumnIndexOrThrow throws if a name is absent from the result, which stops
          // the query before any row is built, and the finally block still closes the statement.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          // Rows are appended in the order SQLite returns them, so the list keeps the ORDER BY of
          // the query.
          val _result: MutableList<ArtBook> = mutableListOf()
          // step returns true while a row is available and false after the last one. A form with
          // no rows skips the loop and produces an empty list.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // Integer columns are read as Long and narrowed with toInt, which keeps only the low
            // 32 bits, so a stored 2147483648 comes back as -2147483648. SQLite reads a NULL
            // integer as 0, so these fields are never null.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            // Text columns are checked with isNull first, so SQL NULL becomes a Kotlin null
            // instead of being read as text.
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            // reading_datetime stays a Long with no narrowing, matching the Long that the update
            // adapter binds.
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // updated is stored as an integer. Any nonzero value becomes true, so 2 or -1 read
            // back as true and only 0 reads as false.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // ArtBook is built with its no-argument constructor and filled through apply, so every
            // mapped property must stay settable. A column added to the table must also be added
            // here and in each other query of this class, or that property keeps the constructor's
            // default.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                // this. is needed because the method's form parameter would otherwise shadow the
                // property inside apply, making the assignment target the read-only parameter.
                this.form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // The list is the value of the lambda, which performBlocking returns. The finally block
          // closes the statement after the list is produced.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Same mapping as getBooksByFormAsc, but within each is_top group the most recently read books
   * come first. Example: rows (0, 100), (1, 50) and (0, 200) return as (1, 50), (0, 200), (0,
   * 100).
   */
  public override fun getBooksByFormDesc(form: Int): List<ArtBook> {
    // Only the direction of reading_datetime differs from the ascending query. In descending order
    // SQLite puts NULLs last within each is_top group.
    val _sql: String = "select * from ArtBook  where form=? ORDER BY is_top DESC ,reading_datetime DESC "
    // Read-only and outside a transaction, like every list query here, so it runs on the calling
    // thread and blocks it until the list is built.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // There is one placeholder, so _argIndex never moves past 1.
          _stmt.bindLong(_argIndex, form.toLong())
          // All 45 names are looked up again because each method prepares its own statement. A
          // renamed column must be changed in every such block as well as in the update adapter.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // One ArtBook is created per row, so the list size equals the number of rows with the
          // given form.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // art_id is read like any other integer column. It is the key the update method needs
            // later, so a book changed and passed to update finds the same row.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            // name and author use the same null test as every other text column. An empty text
            // value stays an empty string and only SQL NULL becomes null.
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            // reading_datetime is the sort key of this query. The value read here is the full Long
            // the ORDER BY compared.
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // _tmp holds the raw integer only for the nonzero test on the next lines, which turns
            // it into the Boolean property.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // Each row gets a new object, so changing one returned book does not affect the others
            // or the table until it is passed back to update.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                // this.form refers to the ArtBook property; plain form would name the read-only
                // method parameter.
                this.form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // Returns the filled list to performBlocking before the statement is closed in finally.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns every book, pinned first, then by updated_at in descending order. updated_at is
   * written and read as text, so the order is whatever SQLite gives when comparing the stored
   * values. Rows with NULL updated_at fall to the end of their is_top group.
   */
  public override fun getAllBooksByUpdated(): List<ArtBook> {
    // No WHERE clause and no placeholder, so nothing is bound before the column lookups.
    val _sql: String = "select * from ArtBook ORDER BY is_top DESC ,updated_at DESC"
    // Read-only and outside a transaction. A write from another caller can only land before or
    // after this single SELECT, not in the middle of it.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // The lookups start right after prepare because there is no argument to bind first.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Loops until step returns false. The empty table gives an empty list.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // The first two columns are the row key art_id and the book_id that the delete and set
            // methods match on. Both are narrowed to Int.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            // updated_at is the sort key here and is returned as text, or null if the column is
            // NULL.
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // The stored integer for updated is converted to a Boolean by testing against 0.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // Builds the item with the same 45 assignments as the other list queries. The mapping
            // must stay in step with the column lookups above.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                // No form parameter here, so plain form already names the property; the this.
                // prefix used in the form-filtered queries is not needed.
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // The result is never null; it is empty when the table has no rows.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns every book, pinned first, then most recently read. It uses the same ordering as
   * getBooksLiveData but runs once and returns a plain list on the calling thread.
   */
  public override fun getAllBooksByReading(): List<ArtBook> {
    // reading_datetime sorts descending, so the largest stored value, the latest read, comes first
    // within each is_top group, and NULLs come last.
    val _sql: String = "select * from ArtBook ORDER BY is_top DESC ,reading_datetime DESC "
    // Read-only call without a transaction. The connection is returned to the database when the
    // lambda ends.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Same 45 lookups as the other full-row queries. A name missing from the result throws
          // before any row is read.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Each successful step exposes one row, which is read into locals below before the
          // ArtBook is built.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // Integer columns outside the Int range wrap on toInt, as in the other queries.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            // Text columns keep the null-or-text pattern so SQL NULL is never read as a string.
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            // Read as Long, so the sort key and the returned value are the same number.
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // Nonzero means true for the updated flag.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // The same mapping as in the other list queries. Keep the property list identical
            // across all of them.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // An empty table gives an empty list rather than null.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns a LiveData of all books, ordered like getAllBooksByReading. The query does not run
   * here. The database's invalidation tracker runs the lambda when the LiveData becomes active and
   * again after each write to a table in _tmpTableNames, delivering a fresh list every time.
   */
  public override fun getBooksLiveData(): LiveData<List<ArtBook>> {
    // The SQL is identical in meaning to getAllBooksByReading; only the extra spaces differ.
    val _sql: String = "select * from ArtBook  ORDER BY is_top DESC ,reading_datetime DESC "
    // Only ArtBook is watched. Every write method in this class changes that table, so each of
    // them can make an active LiveData reload.
    val _tmpTableNames: Array<String> = arrayOf("ArtBook")
    // false means the query lambda is not wrapped in a transaction, matching the read-only calls
    // elsewhere. The lambda gets a new connection on each run and must close its own statement,
    // which the finally block does.
    return __db.invalidationTracker.createLiveData(_tmpTableNames, false) { _connection
        ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // The body is the same as a plain query. The difference is only who calls it and when.
        try {
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Each rerun builds a complete new list, so observers never receive a partly changed
          // one.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // Integers are narrowed with toInt here too, so values outside the Int range wrap.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // updated becomes true for any nonzero stored value.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // Each run creates new ArtBook objects, so an observer holding a list from an earlier
            // run keeps the old values.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // The list becomes the value delivered to observers.
          _result
        } finally {
          // Closes the statement after every run, including runs that throw, so repeated reloads
          // do not leave statements open.
          _stmt.close()
        }
    }
  }

  /**
   * Books of one form, pinned first, then by updated_at in ascending order. NULL updated_at values
   * sort first within each is_top group.
   */
  public override fun getBooksByFormAscUpdated(form: Int): List<ArtBook> {
    // The extra spaces inside the SQL string do not change the statement.
    val _sql: String = "select * from ArtBook    where form=?   ORDER BY is_top DESC ,updated_at ASC"
    // Read-only, no transaction. The form value is the only input.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // form is bound at position 1, the only placeholder.
          _stmt.bindLong(_argIndex, form.toLong())
          // Lookups happen after the bind. Neither step depends on the other, but both must happen
          // before the first step.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // A form with no rows gives an empty list.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              // updated_at, the sort key of this query, is returned as the stored text or null.
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // The Boolean is derived from the stored integer by a nonzero test.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                // this. is required because the method's form parameter shadows the property
                // inside apply.
                this.form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // Returns the list in the SQL order: pinned first, then oldest updated_at.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Books of one form, pinned first, then by updated_at in descending order. It is the mirror of
   * getBooksByFormAscUpdated, and NULL updated_at values fall last within each is_top group.
   */
  public override fun getBooksByFormDescUpdated(form: Int): List<ArtBook> {
    // Only the direction of updated_at differs from the ascending form query.
    val _sql: String = "select * from ArtBook    where form=?   ORDER BY is_top DESC ,updated_at DESC"
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The form argument fills the single placeholder.
          _stmt.bindLong(_argIndex, form.toLong())
          // The same 45 column names as every full-row query in this class.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Rows come out newest updated_at first within each is_top group.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // Row key and book_id are both narrowed to Int.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            // A stored 0 gives false; anything else gives true.
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                // this.form assigns the property; the bare name would resolve to the parameter.
                this.form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // The list is empty, not null, when no book has the form.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns books whose is_fatten equals exactly 1, pinned first, then by updated_at descending. A
   * book with is_fatten 2 is left out here but is still counted by countFattened, which tests
   * is_fatten >= 1.
   */
  public override fun getFattenedBooksByUpdated(): List<ArtBook> {
    // == is SQLite's alias for =, so the filter is a plain equality test against 1.
    val _sql: String = "select * from ArtBook  WHERE is_fatten ==1 ORDER BY is_top DESC ,updated_at DESC"
    // Read-only, no transaction, no bound arguments.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Same 45 lookups. The WHERE clause filters rows but does not change the columns
          // returned by select *.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Only rows with is_fatten 1 reach the loop.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            // is_fatten is still read into every item, so each item in this list holds 1 here.
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            // The updated flag follows the same nonzero rule as the other queries.
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // The same full mapping, so a book from this list can be passed to update like any
            // other.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // Ordered by pin state, then newest updated_at.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Same filter as getFattenedBooksByUpdated, but ordered by reading_datetime descending, so
   * within each is_top group the most recently read fattened book comes first.
   */
  public override fun getFattenedBooksByReading(): List<ArtBook> {
    // Only the second sort key differs from the updated_at version. NULL reading_datetime values
    // go last.
    val _sql: String = "select * from ArtBook WHERE is_fatten ==1 ORDER BY is_top DESC ,reading_datetime DESC "
    // Read-only, no transaction.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Rows with is_fatten other than exactly 1 never reach the loop.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            // The sort key reading_datetime is read as a full Long.
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            val _tmpUpdated: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            // Any nonzero stored value yields true.
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // One new ArtBook per row, filled with the same 45 properties.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // The returned order is the SQL order above.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Counts rows whose is_fatten is 1 or more. COUNT(*) counts whole rows, so NULLs in other
   * columns do not matter. Note the filter is wider than the == 1 used by the fattened lists.
   */
  public override fun countFattened(): Int {
    // >= 1 includes any is_fatten value from 1 upward, e.g. 1, 2 or 7.
    val _sql: String = "SELECT COUNT(*)  FROM ArtBook   where is_fatten >=1 "
    // Read-only, no transaction.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // An aggregate without GROUP BY yields one row, so this branch is taken whenever the
          // statement runs normally. The else branch gives 0 only if step finds no row.
          if (_stmt.step()) {
            val _tmp: Int
            // Column 0 is the single COUNT value, read as Long and narrowed to Int.
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Counts rows of one form that have a non-NULL book_id, because count(book_id) skips NULLs,
   * unlike the COUNT(*) in countFattened. Example: three rows with form 2, one of them with
   * book_id NULL, count as 2.
   */
  public override fun countByForm(form: Int): Int {
    val _sql: String = "select count(book_id) from ArtBook where form=? "
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // form fills the only placeholder.
          _stmt.bindLong(_argIndex, form.toLong())
          val _result: Int
          // One aggregate row is expected. The 0 fallback covers a step that returns false.
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Counts rows with a non-NULL book_id across the whole table. Rows whose book_id is NULL, which
   * getBookIds returns as null entries, are not included, so countAll can be smaller than
   * getBookIds().size.
   */
  public override fun countAll(): Int {
    val _sql: String = "select count(book_id) from ArtBook"
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // The single aggregate row is read from column 0. An empty table gives a count of 0 from
          // SQLite, not from the else branch.
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the first row with the given book_id, or null if none exists. The query has no ORDER
   * BY or LIMIT, so if several rows share a book_id, which one comes first is left to SQLite.
   */
  public override fun getBookById(bookId: Int): ArtBook? {
    val _sql: String = "select * from ArtBook where book_id = ? "
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // bookId fills the single placeholder, widened to Long.
          _stmt.bindLong(_argIndex, bookId.toLong())
          // Column lookups run even when no row matches. A missing column still throws before the
          // null result is reached.
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          // The result is declared without a value and assigned in exactly one of the two branches
          // below.
          val _result: ArtBook?
          if (_stmt.step()) {
            // Same column mapping as the list queries but written inline. Text columns still go
            // through isNull, integers through getLong and toInt, and updated through a nonzero
            // test.
            _result = ArtBook().apply {
                art_id = _stmt.getLong(_columnIndexOfArtId).toInt()
                book_id = _stmt.getLong(_columnIndexOfBookId).toInt()
                name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                // Plain form works here because this method has no form parameter to shadow it.
                form = _stmt.getLong(_columnIndexOfForm).toInt()
                image = if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getText(_columnIndexOfImage)
                ltype = if (_stmt.isNull(_columnIndexOfLtype)) null else _stmt.getText(_columnIndexOfLtype)
                stype = if (_stmt.isNull(_columnIndexOfStype)) null else _stmt.getText(_columnIndexOfStype)
                status = _stmt.getLong(_columnIndexOfStatus).toInt()
                refreshtime = if (_stmt.isNull(_columnIndexOfRefreshtime)) null else _stmt.getText(_columnIndexOfRefreshtime)
                fav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
                comment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
                last_chapter_name = if (_stmt.isNull(_columnIndexOfLastChapterName)) null else _stmt.getText(_columnIndexOfLastChapterName)
                last_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
                updated_at = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getText(_columnIndexOfUpdatedAt)
                vertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
                words_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
                jpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
                book_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
                book_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
                book_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
                book_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
                book_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
                book_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
                book_text_filed_1 = if (_stmt.isNull(_columnIndexOfBookTextFiled1)) null else _stmt.getText(_columnIndexOfBookTextFiled1)
                book_text_filed_2 = if (_stmt.isNull(_columnIndexOfBookTextFiled2)) null else _stmt.getText(_columnIndexOfBookTextFiled2)
                book_text_filed_3 = if (_stmt.isNull(_columnIndexOfBookTextFiled3)) null else _stmt.getText(_columnIndexOfBookTextFiled3)
                book_text_filed_4 = if (_stmt.isNull(_columnIndexOfBookTextFiled4)) null else _stmt.getText(_columnIndexOfBookTextFiled4)
                book_text_filed_5 = if (_stmt.isNull(_columnIndexOfBookTextFiled5)) null else _stmt.getText(_columnIndexOfBookTextFiled5)
                book_text_filed_6 = if (_stmt.isNull(_columnIndexOfBookTextFiled6)) null else _stmt.getText(_columnIndexOfBookTextFiled6)
                is_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
                is_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
                fatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
                // reading_datetime and reload_updated_at are the two Long properties and are not
                // narrowed.
                reading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
                reading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
                last_read_chapterName = if (_stmt.isNull(_columnIndexOfLastReadChapterName)) null else _stmt.getText(_columnIndexOfLastReadChapterName)
                read_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
                reading_chapter_path = if (_stmt.isNull(_columnIndexOfReadingChapterPath)) null else _stmt.getText(_columnIndexOfReadingChapterPath)
                reload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
                // Any nonzero stored value becomes true; for example, 3 reads as true.
                updated = _stmt.getLong(_columnIndexOfUpdated).toInt() != 0
                reading_site_id = if (_stmt.isNull(_columnIndexOfReadingSiteId)) null else _stmt.getText(_columnIndexOfReadingSiteId)
                reading_site_path = if (_stmt.isNull(_columnIndexOfReadingSitePath)) null else _stmt.getText(_columnIndexOfReadingSitePath)
                crawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
                siteName = if (_stmt.isNull(_columnIndexOfSiteName)) null else _stmt.getText(_columnIndexOfSiteName)
                site_path_reload = if (_stmt.isNull(_columnIndexOfSitePathReload)) null else _stmt.getText(_columnIndexOfSitePathReload)
            }
          } else {
            // A missing book yields null rather than an exception, so callers must check the
            // result.
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns books whose jpush_status is exactly 1. The query has no ORDER BY, so the order is
   * whatever SQLite yields. setJpushStatus is the method that writes this column, matched by
   * book_id.
   */
  public override fun getJpushBooks(): List<ArtBook> {
    // == is equality in SQLite, so a jpush_status of 2 is not returned.
    val _sql: String = "select * from ArtBook  WHERE jpush_status == 1  "
    // Read-only, no transaction, no arguments.
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfForm: Int = getColumnIndexOrThrow(_stmt, "form")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfRefreshtime: Int = getColumnIndexOrThrow(_stmt, "refreshtime")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfLastCrawlerBookId: Int = getColumnIndexOrThrow(_stmt, "last_crawler_book_id")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          val _columnIndexOfVerticalTop: Int = getColumnIndexOrThrow(_stmt, "vertical_top")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfJpushStatus: Int = getColumnIndexOrThrow(_stmt, "jpush_status")
          val _columnIndexOfBookIntFiled1: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_1")
          val _columnIndexOfBookIntFiled2: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_2")
          val _columnIndexOfBookIntFiled3: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_3")
          val _columnIndexOfBookIntFiled4: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_4")
          val _columnIndexOfBookIntFiled5: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_5")
          val _columnIndexOfBookIntFiled6: Int = getColumnIndexOrThrow(_stmt, "book_int_filed_6")
          val _columnIndexOfBookTextFiled1: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_1")
          val _columnIndexOfBookTextFiled2: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_2")
          val _columnIndexOfBookTextFiled3: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_3")
          val _columnIndexOfBookTextFiled4: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_4")
          val _columnIndexOfBookTextFiled5: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_5")
          val _columnIndexOfBookTextFiled6: Int = getColumnIndexOrThrow(_stmt, "book_text_filed_6")
          val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "is_top")
          val _columnIndexOfIsFatten: Int = getColumnIndexOrThrow(_stmt, "is_fatten")
          val _columnIndexOfFattenNum: Int = getColumnIndexOrThrow(_stmt, "fatten_num")
          val _columnIndexOfReadingDatetime: Int = getColumnIndexOrThrow(_stmt, "reading_datetime")
          val _columnIndexOfReadingChapterKey: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_key")
          val _columnIndexOfLastReadChapterName: Int = getColumnIndexOrThrow(_stmt, "last_read_chapterName")
          val _columnIndexOfReadBegin: Int = getColumnIndexOrThrow(_stmt, "read_begin")
          val _columnIndexOfReadingChapterPath: Int = getColumnIndexOrThrow(_stmt, "reading_chapter_path")
          val _columnIndexOfReloadUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "reload_updated_at")
          val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
          val _columnIndexOfReadingSiteId: Int = getColumnIndexOrThrow(_stmt, "reading_site_id")
          val _columnIndexOfReadingSitePath: Int = getColumnIndexOrThrow(_stmt, "reading_site_path")
          val _columnIndexOfCrawlBookId: Int = getColumnIndexOrThrow(_stmt, "crawl_book_id")
          val _columnIndexOfSiteName: Int = getColumnIndexOrThrow(_stmt, "siteName")
          val _columnIndexOfSitePathReload: Int = getColumnIndexOrThrow(_stmt, "site_path_reload")
          val _result: MutableList<ArtBook> = mutableListOf()
          // Only rows with jpush_status 1 reach the loop, so jpush_status is 1 in every returned
          // item.
          while (_stmt.step()) {
            val _item: ArtBook
            val _tmpArt_id: Int
            // Integers are narrowed with toInt, as in every full-row query.
            _tmpArt_id = _stmt.getLong(_columnIndexOfArtId).toInt()
            val _tmpBook_id: Int
            _tmpBook_id = _stmt.getLong(_columnIndexOfBookId).toInt()
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpAuthor: String?
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
            }
            val _tmpForm: Int
            _tmpForm = _stmt.getLong(_columnIndexOfForm).toInt()
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpLtype: String?
            if (_stmt.isNull(_columnIndexOfLtype)) {
              _tmpLtype = null
            } else {
              _tmpLtype = _stmt.getText(_columnIndexOfLtype)
            }
            val _tmpStype: String?
            if (_stmt.isNull(_columnIndexOfStype)) {
              _tmpStype = null
            } else {
              _tmpStype = _stmt.getText(_columnIndexOfStype)
            }
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpRefreshtime: String?
            if (_stmt.isNull(_columnIndexOfRefreshtime)) {
              _tmpRefreshtime = null
            } else {
              _tmpRefreshtime = _stmt.getText(_columnIndexOfRefreshtime)
            }
            val _tmpFav_count: Int
            _tmpFav_count = _stmt.getLong(_columnIndexOfFavCount).toInt()
            val _tmpComment_number: Int
            _tmpComment_number = _stmt.getLong(_columnIndexOfCommentNumber).toInt()
            val _tmpLast_chapter_name: String?
            if (_stmt.isNull(_columnIndexOfLastChapterName)) {
              _tmpLast_chapter_name = null
            } else {
              _tmpLast_chapter_name = _stmt.getText(_columnIndexOfLastChapterName)
            }
            val _tmpLast_crawler_book_id: Int
            _tmpLast_crawler_book_id = _stmt.getLong(_columnIndexOfLastCrawlerBookId).toInt()
            val _tmpUpdated_at: String?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdated_at = null
            } else {
              _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt)
            }
            val _tmpVertical_top: Int
            _tmpVertical_top = _stmt.getLong(_columnIndexOfVerticalTop).toInt()
            val _tmpWords_number: Int
            _tmpWords_number = _stmt.getLong(_columnIndexOfWordsNumber).toInt()
            val _tmpJpush_status: Int
            _tmpJpush_status = _stmt.getLong(_columnIndexOfJpushStatus).toInt()
            val _tmpBook_int_filed_1: Int
            _tmpBook_int_filed_1 = _stmt.getLong(_columnIndexOfBookIntFiled1).toInt()
            val _tmpBook_int_filed_2: Int
            _tmpBook_int_filed_2 = _stmt.getLong(_columnIndexOfBookIntFiled2).toInt()
            val _tmpBook_int_filed_3: Int
            _tmpBook_int_filed_3 = _stmt.getLong(_columnIndexOfBookIntFiled3).toInt()
            val _tmpBook_int_filed_4: Int
            _tmpBook_int_filed_4 = _stmt.getLong(_columnIndexOfBookIntFiled4).toInt()
            val _tmpBook_int_filed_5: Int
            _tmpBook_int_filed_5 = _stmt.getLong(_columnIndexOfBookIntFiled5).toInt()
            val _tmpBook_int_filed_6: Int
            _tmpBook_int_filed_6 = _stmt.getLong(_columnIndexOfBookIntFiled6).toInt()
            val _tmpBook_text_filed_1: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled1)) {
              _tmpBook_text_filed_1 = null
            } else {
              _tmpBook_text_filed_1 = _stmt.getText(_columnIndexOfBookTextFiled1)
            }
            val _tmpBook_text_filed_2: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled2)) {
              _tmpBook_text_filed_2 = null
            } else {
              _tmpBook_text_filed_2 = _stmt.getText(_columnIndexOfBookTextFiled2)
            }
            val _tmpBook_text_filed_3: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled3)) {
              _tmpBook_text_filed_3 = null
            } else {
              _tmpBook_text_filed_3 = _stmt.getText(_columnIndexOfBookTextFiled3)
            }
            val _tmpBook_text_filed_4: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled4)) {
              _tmpBook_text_filed_4 = null
            } else {
              _tmpBook_text_filed_4 = _stmt.getText(_columnIndexOfBookTextFiled4)
            }
            val _tmpBook_text_filed_5: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled5)) {
              _tmpBook_text_filed_5 = null
            } else {
              _tmpBook_text_filed_5 = _stmt.getText(_columnIndexOfBookTextFiled5)
            }
            val _tmpBook_text_filed_6: String?
            if (_stmt.isNull(_columnIndexOfBookTextFiled6)) {
              _tmpBook_text_filed_6 = null
            } else {
              _tmpBook_text_filed_6 = _stmt.getText(_columnIndexOfBookTextFiled6)
            }
            val _tmpIs_top: Int
            _tmpIs_top = _stmt.getLong(_columnIndexOfIsTop).toInt()
            val _tmpIs_fatten: Int
            _tmpIs_fatten = _stmt.getLong(_columnIndexOfIsFatten).toInt()
            val _tmpFatten_num: Int
            _tmpFatten_num = _stmt.getLong(_columnIndexOfFattenNum).toInt()
            val _tmpReading_datetime: Long
            _tmpReading_datetime = _stmt.getLong(_columnIndexOfReadingDatetime)
            val _tmpReading_chapter_key: Int
            _tmpReading_chapter_key = _stmt.getLong(_columnIndexOfReadingChapterKey).toInt()
            val _tmpLast_read_chapterName: String?
            if (_stmt.isNull(_columnIndexOfLastReadChapterName)) {
              _tmpLast_read_chapterName = null
            } else {
              _tmpLast_read_chapterName = _stmt.getText(_columnIndexOfLastReadChapterName)
            }
            val _tmpRead_begin: Int
            _tmpRead_begin = _stmt.getLong(_columnIndexOfReadBegin).toInt()
            val _tmpReading_chapter_path: String?
            if (_stmt.isNull(_columnIndexOfReadingChapterPath)) {
              _tmpReading_chapter_path = null
            } else {
              _tmpReading_chapter_path = _stmt.getText(_columnIndexOfReadingChapterPath)
            }
            val _tmpReload_updated_at: Long
            _tmpReload_updated_at = _stmt.getLong(_columnIndexOfReloadUpdatedAt)
            val _tmpUpdated: Boolean
            // The stored updated value is converted with a nonzero test.
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfUpdated).toInt()
            _tmpUpdated = _tmp != 0
            val _tmpReading_site_id: String?
            if (_stmt.isNull(_columnIndexOfReadingSiteId)) {
              _tmpReading_site_id = null
            } else {
              _tmpReading_site_id = _stmt.getText(_columnIndexOfReadingSiteId)
            }
            val _tmpReading_site_path: String?
            if (_stmt.isNull(_columnIndexOfReadingSitePath)) {
              _tmpReading_site_path = null
            } else {
              _tmpReading_site_path = _stmt.getText(_columnIndexOfReadingSitePath)
            }
            val _tmpCrawl_book_id: Int
            _tmpCrawl_book_id = _stmt.getLong(_columnIndexOfCrawlBookId).toInt()
            val _tmpSiteName: String?
            if (_stmt.isNull(_columnIndexOfSiteName)) {
              _tmpSiteName = null
            } else {
              _tmpSiteName = _stmt.getText(_columnIndexOfSiteName)
            }
            val _tmpSite_path_reload: String?
            if (_stmt.isNull(_columnIndexOfSitePathReload)) {
              _tmpSite_path_reload = null
            } else {
              _tmpSite_path_reload = _stmt.getText(_columnIndexOfSitePathReload)
            }
            // The same 45 property assignments as the other full-row queries.
            _item = ArtBook().apply {
                art_id = _tmpArt_id
                book_id = _tmpBook_id
                name = _tmpName
                author = _tmpAuthor
                form = _tmpForm
                image = _tmpImage
                ltype = _tmpLtype
                stype = _tmpStype
                status = _tmpStatus
                refreshtime = _tmpRefreshtime
                fav_count = _tmpFav_count
                comment_number = _tmpComment_number
                last_chapter_name = _tmpLast_chapter_name
                last_crawler_book_id = _tmpLast_crawler_book_id
                updated_at = _tmpUpdated_at
                vertical_top = _tmpVertical_top
                words_number = _tmpWords_number
                jpush_status = _tmpJpush_status
                book_int_filed_1 = _tmpBook_int_filed_1
                book_int_filed_2 = _tmpBook_int_filed_2
                book_int_filed_3 = _tmpBook_int_filed_3
                book_int_filed_4 = _tmpBook_int_filed_4
                book_int_filed_5 = _tmpBook_int_filed_5
                book_int_filed_6 = _tmpBook_int_filed_6
                book_text_filed_1 = _tmpBook_text_filed_1
                book_text_filed_2 = _tmpBook_text_filed_2
                book_text_filed_3 = _tmpBook_text_filed_3
                book_text_filed_4 = _tmpBook_text_filed_4
                book_text_filed_5 = _tmpBook_text_filed_5
                book_text_filed_6 = _tmpBook_text_filed_6
                is_top = _tmpIs_top
                is_fatten = _tmpIs_fatten
                fatten_num = _tmpFatten_num
                reading_datetime = _tmpReading_datetime
                reading_chapter_key = _tmpReading_chapter_key
                last_read_chapterName = _tmpLast_read_chapterName
                read_begin = _tmpRead_begin
                reading_chapter_path = _tmpReading_chapter_path
                reload_updated_at = _tmpReload_updated_at
                updated = _tmpUpdated
                reading_site_id = _tmpReading_site_id
                reading_site_path = _tmpReading_site_path
                crawl_book_id = _tmpCrawl_book_id
                siteName = _tmpSiteName
                site_path_reload = _tmpSite_path_reload
            }
            _result.add(_item)
          }
          // An empty list when no book has jpush_status 1.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the book_id of every row, in whatever order SQLite yields them. Unlike the integer
   * fields of ArtBook, a NULL book_id stays null here because the column is checked with isNull
   * before getLong.
   */
  public override fun getBookIds(): List<Int?> {
    // Only one column is selected, so it is read at index 0 without a name lookup.
    val _sql: String = "select book_id from ArtBook"
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<Int?> = mutableListOf()
          // One entry per row, so the list size equals the number of rows in the table, including
          // rows with a NULL book_id.
          while (_stmt.step()) {
            val _item: Int?
            if (_stmt.isNull(0)) {
              _item = null
            } else {
              // Non-null ids are narrowed to Int, so a stored value outside the Int range wraps.
              _item = _stmt.getLong(0).toInt()
            }
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns only the image column for the same rows, with the same filter and ORDER BY, as
   * getFattenedBooksByUpdated. The i-th image belongs to the i-th book of that list as long as no
   * write happens between the two calls. NULL images stay null entries so positions still line up.
   */
  public override fun getFattenedImages(): List<String?> {
    // The filter and ordering must stay identical to getFattenedBooksByUpdated for the positions
    // to match.
    val _sql: String = "select image from ArtBook  WHERE is_fatten ==1 ORDER BY is_top DESC ,updated_at DESC"
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<String?> = mutableListOf()
          while (_stmt.step()) {
            val _item: String?
            if (_stmt.isNull(0)) {
              _item = null
            } else {
              // The image column is read as text at index 0, the only selected column.
              _item = _stmt.getText(0)
            }
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Counts rows whose fatten_num is at least the given value. Example: with fatten_num values 0, 2
   * and 5, an argument of 2 gives 2 and an argument of 6 gives 0. setFatten resets fatten_num to
   * 0, so a book just changed there is counted only for an argument of 0 or below.
   */
  public override fun countBooksWithFattenNumAtLeast(fattenNum: Int): Int {
    val _sql: String = "SELECT COUNT(*)  FROM ArtBook   where fatten_num >=? "
    return performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // fattenNum is widened to Long and compared with >=, so the boundary value itself is
          // included.
          _stmt.bindLong(_argIndex, fattenNum.toLong())
          val _result: Int
          // The COUNT row is always expected. The else branch returns 0 if step gives nothing.
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets updated_at, the updated flag and last_chapter_name on every row with the given book_id,
   * in one statement inside a write transaction. It returns nothing, so callers cannot tell
   * whether any row matched. A null updatedAt or chapter name stores SQL NULL.
   */
  public override fun setUpdatedAtAndChapter(
    updatedAt: String?,
    updated: Boolean,
    last_chapter_name: String?,
    bookId: Int,
  ) {
    val _sql: String = "update ArtBook set updated_at =? ,updated =?,   last_chapter_name=? where book_id = ? "
    // The whole UPDATE runs in a write transaction, so all three columns change together or not at
    // all.
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // updated_at goes to position 1, either as text or as SQL NULL.
          if (updatedAt == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, updatedAt)
          }
          // _argIndex is set to fixed values because the SQL order is updated_at, updated,
          // last_chapter_name, book_id, which matches the parameter order here.
          _argIndex = 2
          // The boolean becomes 1 or 0, the same encoding the update adapter writes and the
          // queries read back.
          val _tmp: Int = if (updated) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 3
          if (last_chapter_name == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, last_chapter_name)
          }
          _argIndex = 4
          // bookId fills the WHERE placeholder at position 4.
          _stmt.bindLong(_argIndex, bookId.toLong())
          // An UPDATE has no result rows, so one step applies it. No changed-row count is fetched.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes refreshtime alone for the rows with the given book_id. A null value clears it to SQL
   * NULL. No count is returned.
   */
  public override fun setRefreshTime(refreshTime: String?, bookId: Int) {
    val _sql: String = "update ArtBook set refreshtime =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          if (refreshTime == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, refreshTime)
          }
          _argIndex = 2
          // bookId is the second placeholder, in the WHERE clause.
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes comment_number for the rows with the given book_id and returns nothing. The number is
   * stored as given, with no check on range or sign.
   */
  public override fun setCommentNumber(number: Int, bookId: Int) {
    val _sql: String = "update ArtBook set comment_number =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // number goes to position 1, bookId to position 2, following the SQL.
          _stmt.bindLong(_argIndex, number.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets only the updated flag. updateReadingChapter, updateReadingWithChapterName and
   * setReadingProgress also clear it to 0 as part of their own statements.
   */
  public override fun setUpdated(updated: Boolean, bookId: Int) {
    val _sql: String = "update ArtBook set updated =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // true is stored as 1 and false as 0.
          val _tmp: Int = if (updated) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes reload_updated_at as a full Long and returns the number of rows changed, which is 0
   * when no row has that book_id.
   */
  public override fun setReloadUpdatedAt(ms: Long, bookId: Int): Int {
    val _sql: String = "update ArtBook set reload_updated_at =?   where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // ms is already a Long and is bound unchanged.
          _stmt.bindLong(_argIndex, ms)
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // The changed-row count of this UPDATE becomes the method's result.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes book_text_filed_3 for the rows with the given book_id. A null value stores SQL NULL. No
   * count is returned.
   */
  public override fun setTextField3(v: String?, bookId: Int) {
    val _sql: String = "update ArtBook set book_text_filed_3 =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          if (v == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, v)
          }
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          // One step applies the UPDATE. Nothing is read back.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Like setTextField3 but for book_text_filed_2. Both return nothing, while setTextField1 reports
   * the changed-row count.
   */
  public override fun setTextField2(v: String?, bookId: Int) {
    val _sql: String = "update ArtBook set book_text_filed_2 =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          if (v == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, v)
          }
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          // One step applies the UPDATE. No changed-row count is fetched.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Stores the reading chapter key and chapter name and clears updated to 0, all in one statement.
   * The 0 is written as a literal in the SQL, so only three values are bound. Returns the
   * changed-row count.
   */
  public override fun updateReadingChapter(
    chapterKey: Int,
    chapter: String?,
    bookId: Int,
  ): Int {
    // reading_datetime, read_begin and vertical_top are left as they were. setReadingProgress and
    // updateReadingWithChapterName are the statements that also move those.
    val _sql: String = "update ArtBook set reading_chapter_key =? ,updated =0, last_read_chapterName=? where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, chapterKey.toLong())
          _argIndex = 2
          // A null chapter name clears last_read_chapterName to SQL NULL.
          if (chapter == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, chapter)
          }
          _argIndex = 3
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // Returns how many rows the UPDATE changed, 0 when the book_id is absent.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes jpush_status for the rows with the given book_id. getJpushBooks later returns only rows
   * where this value is exactly 1. No count is returned.
   */
  public override fun setJpushStatus(status: Int, bookId: Int) {
    val _sql: String = "update ArtBook set jpush_status =?   where book_id = ? "
    performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, status.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          // One step applies the UPDATE.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets is_fatten and always resets fatten_num to 0 in the same statement, returning the
   * changed-row count. Example: a book with fatten_num 4 set to is_fatten 1 ends with fatten_num 0
   * and is then listed by the fattened queries, which test is_fatten = 1.
   */
  public override fun setFatten(fatten: Int, bookId: Int): Int {
    // fatten_num = 0 is a literal, so only the fatten value and bookId are bound.
    val _sql: String = "update ArtBook set is_fatten =?,fatten_num = 0 where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, fatten.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // The changed-row count is returned, so a caller can tell whether the book existed.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Saves the reading position and chapter name in one statement and clears updated. The
   * parameters arrive in a different order from the SQL placeholders, so each _argIndex below
   * follows the SQL: chapterKey, readBegin, verticalTop, datetime, chapterNewName, then bookId.
   * Swapping two bindings of the same type would still compile and would store values in the wrong
   * columns.
   */
  public override fun updateReadingWithChapterName(
    chapterKey: Int,
    datetime: Long,
    bookId: Int,
    readBegin: Int,
    verticalTop: Int,
    chapterNewName: String?,
  ): Int {
    // updated = 0 is a literal and takes no placeholder, leaving six bound values.
    val _sql: String =
        "update ArtBook set reading_chapter_key =? ,updated =0, read_begin = ?,vertical_top=?,  reading_datetime=?, last_read_chapterName=?  where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, chapterKey.toLong())
          _argIndex = 2
          // readBegin is the fourth parameter but fills position 2, following the SQL.
          _stmt.bindLong(_argIndex, readBegin.toLong())
          _argIndex = 3
          _stmt.bindLong(_argIndex, verticalTop.toLong())
          _argIndex = 4
          // datetime is already a Long and is bound at position 4 although it is the second
          // parameter.
          _stmt.bindLong(_argIndex, datetime)
          _argIndex = 5
          // A null chapterNewName clears last_read_chapterName.
          if (chapterNewName == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, chapterNewName)
          }
          _argIndex = 6
          // bookId is bound last because it fills the WHERE placeholder.
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes book_text_filed_1 for the rows with the given book_id and, unlike setTextField2 and
   * setTextField3, returns the changed-row count.
   */
  public override fun setTextField1(v: String?, bookId: Int): Int {
    val _sql: String = "update ArtBook set book_text_filed_1 =?   where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          if (v == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, v)
          }
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // 0 means no row had this book_id.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets is_top, which every ordered query above sorts on first, in descending order. For example,
   * setting 1 on one book puts it ahead of all books with 0, regardless of reading or update time.
   * Returns the changed-row count.
   */
  public override fun setIsTop(isTop: Int, bookId: Int): Int {
    val _sql: String = "update ArtBook set is_top =? where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // isTop is stored as given, so values above 1 sort ahead of 1 as well.
          _stmt.bindLong(_argIndex, isTop.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Same as updateReadingWithChapterName but leaves last_read_chapterName unchanged, so five
   * values are bound, with bookId at position 5.
   */
  public override fun setReadingProgress(
    chapterKey: Int,
    datetime: Long,
    bookId: Int,
    readBegin: Int,
    verticalTop: Int,
  ): Int {
    // updated = 0 is a literal here too, so reading progress always clears the updated flag.
    val _sql: String = "update ArtBook set reading_chapter_key =? ,updated = 0, read_begin = ?,vertical_top=?,  reading_datetime=? where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, chapterKey.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, readBegin.toLong())
          _argIndex = 3
          _stmt.bindLong(_argIndex, verticalTop.toLong())
          _argIndex = 4
          // datetime fills position 4, the reading_datetime placeholder.
          _stmt.bindLong(_argIndex, datetime)
          _argIndex = 5
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // Returns the changed-row count, 0 when the book_id is absent.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes book_int_filed_1 for the rows with the given book_id and returns the changed-row count.
   * The other five integer fields change only through the update adapter.
   */
  public override fun setIntField1(v: Int, bookId: Int): Int {
    val _sql: String = "update ArtBook set book_int_filed_1 =?   where book_id = ? "
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, v.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          // The UPDATE's changed-row count is the result.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes five site-related columns for one book_id and returns the changed-row count. The SQL
   * order is siteId, sitePath, siteName, sitePathReload, crawlBookId, bookId, which differs from
   * the parameter list where bookId comes fourth; the _argIndex values below follow the SQL. Null
   * strings are stored as SQL NULL.
   */
  public override fun updateReadingSite(
    siteId: String?,
    sitePath: String?,
    siteName: String?,
    bookId: Int,
    sitePathReload: String?,
    crawlBookId: Int,
  ): Int {
    // site_path_reload sits fourth in the SET list although sitePathReload is the fifth parameter.
    val _sql: String = "update ArtBook set reading_site_id = ?, reading_site_path = ?, siteName = ?, site_path_reload = ?, crawl_book_id = ? where book_id = ?"
    return performBlocking(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          if (siteId == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, siteId)
          }
          _argIndex = 2
          if (sitePath == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, sitePath)
          }
          _argIndex = 3
          if (siteName == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, siteName)
          }
          _argIndex = 4
          // sitePathReload fills position 4 to match the SQL order.
          if (sitePathReload == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, sitePathReload)
          }
          _argIndex = 5
          // crawlBookId is the only integer among the site values and takes position 5.
          _stmt.bindLong(_argIndex, crawlBookId.toLong())
          _argIndex = 6
          // bookId fills the WHERE placeholder last, although it is the fourth parameter.
          _stmt.bindLong(_argIndex, bookId.toLong())
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  public companion object {
    public const val MAX_ARGS: Int = 8

    /**
     * Returns a non-null empty list even though the declared type allows null.
     */
    public fun empty(): List<Any?>? = emptyList()
  }
}
