/*
 * Implements LocalHistoryBookDao against a Room database, mapping each LocalHistoryBook to
 * thirteen columns of the LocalHistoryBook table in one fixed order. Writes go through two
 * adapters built once in init: the insert adapter uses INSERT OR REPLACE, and the update adapter
 * matches rows on book_id. Each read prepares a statement on a connection supplied by
 * performBlocking or by the invalidation tracker, resolves column indexes by name, steps through
 * the rows and closes the statement in a finally block. observeAllBooks wraps the same ordered
 * query as getAllBooks in LiveData that the invalidation tracker reruns after writes to the table,
 * including writes from insert, update and deleteAllBooks.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook
import com.lanmelor.LocalHistoryBookDao

@Suppress(names = ["RedundantCompanionReference", "CAST_NEVER_SUCCEEDS"])
public class LocalHistoryBookDao_Impl(
  database: RoomDatabase,
) : LocalHistoryBookDao {
  /**
   * Shared by every method: performBlocking takes its connections from it, and observeAllBooks
   * uses its invalidationTracker.
   */
  private val database: RoomDatabase

  /**
   * Holds the INSERT statement text and its binder. Only insert uses it, and it is built once and
   * reused for every call.
   */
  private val insertAdapter: EntityInsertAdapter<LocalHistoryBook>

  /**
   * Holds the UPDATE statement text and its binder. Only update uses it.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<LocalHistoryBook>

  /**
   * The field is set from the constructor argument before the adapters are created. The adapters
   * only receive a connection when insert or update hands them one.
   */
  init {
    this.database = database
    // The statement lists thirteen columns and thirteen placeholders, so bind must fill indexes 1
    // to 13 in exactly this column order. If a column is added here, a matching bind call is
    // needed or that placeholder stays unbound.
    this.insertAdapter = object : EntityInsertAdapter<LocalHistoryBook>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LocalHistoryBook` (`book_id`,`name`,`author`,`image`,`created_at`,`ltype`,`stype`,`status`,`fav_count`,`comment_number`,`words_number`,`last_chapter_name`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable String property is tested first and written with bindNull when it is null,
      // because bindText takes a non-null String. The Int properties are widened with toLong,
      // which keeps the value unchanged (for example -1 binds as -1). Placeholder numbers start at
      // 1, not 0.
      protected override fun bind(statement: SQLiteStatement, entity: LocalHistoryBook) {
        // book_id is non-null and fills the first placeholder.
        statement.bindLong(index = 1, value = entity.book_id.toLong())
        // Example: an entity with name = null stores SQL NULL in the name column, not the text
        // "null".
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(index = 2)
        } else {
          statement.bindText(index = 2, value = _tmpName)
        }
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(index = 3)
        } else {
          statement.bindText(index = 3, value = _tmpAuthor)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpImage)
        }
        val _tmpCreated_at: String? = entity.created_at
        if (_tmpCreated_at == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = _tmpCreated_at)
        }
        val _tmpLtype: String? = entity.ltype
        if (_tmpLtype == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpLtype)
        }
        val _tmpStype: String? = entity.stype
        if (_tmpStype == null) {
          statement.bindNull(index = 7)
        } else {
          statement.bindText(index = 7, value = _tmpStype)
        }
        // status, fav_count, comment_number and words_number are non-null Ints, so they are bound
        // directly to placeholders 8 to 11 with no null branch.
        statement.bindLong(index = 8, value = entity.status.toLong())
        statement.bindLong(index = 9, value = entity.fav_count.toLong())
        statement.bindLong(index = 10, value = entity.comment_number.toLong())
        statement.bindLong(index = 11, value = entity.words_number.toLong())
        val _tmpLast_chapter_name: String? = entity.last_chapter_name
        if (_tmpLast_chapter_name == null) {
          statement.bindNull(index = 12)
        } else {
          statement.bindText(index = 12, value = _tmpLast_chapter_name)
        }
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
          statement.bindNull(index = 13)
        } else {
          statement.bindText(index = 13, value = _tmpUpdated_at)
        }
      }
    }
    // SET rewrites all thirteen columns, including book_id itself, and the WHERE clause matches a
    // 14th placeholder. Under SQLite's OR REPLACE, if the new values collide with another row on a
    // unique constraint, that other row is deleted instead of the update being aborted.
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<LocalHistoryBook>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `LocalHistoryBook` SET `book_id` = ?,`name` = ?,`author` = ?,`image` = ?,`created_at` = ?,`ltype` = ?,`stype` = ?,`status` = ?,`fav_count` = ?,`comment_number` = ?,`words_number` = ?,`last_chapter_name` = ?,`updated_at` = ? WHERE `book_id` = ?"

      // Indexes 1 to 13 follow the same order as the insert binder. The key is then bound again at
      // index 14 so the WHERE clause finds the row by the entity's own book_id.
      protected override fun bind(statement: SQLiteStatement, entity: LocalHistoryBook) {
        statement.bindLong(index = 1, value = entity.book_id.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(index = 2)
        } else {
          statement.bindText(index = 2, value = _tmpName)
        }
        val _tmpAuthor: String? = entity.author
        if (_tmpAuthor == null) {
          statement.bindNull(index = 3)
        } else {
          statement.bindText(index = 3, value = _tmpAuthor)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpImage)
        }
        val _tmpCreated_at: String? = entity.created_at
        if (_tmpCreated_at == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = _tmpCreated_at)
        }
        val _tmpLtype: String? = entity.ltype
        if (_tmpLtype == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpLtype)
        }
        val _tmpStype: String? = entity.stype
        if (_tmpStype == null) {
          statement.bindNull(index = 7)
        } else {
          statement.bindText(index = 7, value = _tmpStype)
        }
        statement.bindLong(index = 8, value = entity.status.toLong())
        statement.bindLong(index = 9, value = entity.fav_count.toLong())
        statement.bindLong(index = 10, value = entity.comment_number.toLong())
        statement.bindLong(index = 11, value = entity.words_number.toLong())
        val _tmpLast_chapter_name: String? = entity.last_chapter_name
        if (_tmpLast_chapter_name == null) {
          statement.bindNull(index = 12)
        } else {
          statement.bindText(index = 12, value = _tmpLast_chapter_name)
        }
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
          statement.bindNull(index = 13)
        } else {
          statement.bindText(index = 13, value = _tmpUpdated_at)
        }
        // Key for the WHERE clause
        statement.bindLong(index = 14, value = entity.book_id.toLong())
      }
    }
  }

  /**
   * The tracker watches the table named in tableNames and reruns computeFunction when that table
   * is invalidated while the LiveData is observed. Each rerun delivers a fresh list rather than
   * changing the old one.
   */
  public override fun observeAllBooks(): LiveData<List<LocalHistoryBook>> {
    // created_at is stored as text, so DESC orders the rows by string comparison. For example, "9"
    // sorts before "10" because '9' > '1'. In SQLite, NULL created_at values sort last under DESC.
    val sql: String = "select * from LocalHistoryBook ORDER BY  created_at DESC "
    return database.invalidationTracker.createLiveData(
      tableNames = arrayOf("LocalHistoryBook"),
      inTransaction = false,
      computeFunction = {
        _connection: SQLiteConnection ->
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
          // The column indexes are resolved once per run, before any row is read.
          // getColumnIndexOrThrow throws if a name is missing from the result, for example when
          // the table schema no longer has that column.
          val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt,
              "book_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
          val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
          val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
          val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
          val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
          // An empty table yields an empty list, never null.
          val _result: MutableList<LocalHistoryBook> = mutableListOf()
          // step() moves to the next row and returns false once the rows are exhausted, which ends
          // the loop.
          while (_stmt.step()) {
            // Text columns go through isNull so SQL NULL becomes Kotlin null. Integer columns are
            // read with getLong and narrowed with toInt: SQLite returns 0 for a NULL integer
            // column, and a value beyond Int range keeps only its low 32 bits (4294967297 becomes
            // 1).
            val _item: LocalHistoryBook = LocalHistoryBook(
                book_id = _stmt.getLong(index = _columnIndexOfBookId).toInt(),
                name = if (_stmt.isNull(index = _columnIndexOfName)) null else _stmt.getText(index =
                    _columnIndexOfName),
                author = if (_stmt.isNull(index = _columnIndexOfAuthor)) null else _stmt.getText(index = _columnIndexOfAuthor),
                image = if (_stmt.isNull(index = _columnIndexOfImage)) null else _stmt.getText(index = _columnIndexOfImage),
                created_at = if (_stmt.isNull(index = _columnIndexOfCreatedAt)) null else _stmt.getText(index = _columnIndexOfCreatedAt),
                ltype = if (_stmt.isNull(index = _columnIndexOfLtype)) null else _stmt.getText(index =
                    _columnIndexOfLtype),
                stype = if (_stmt.isNull(index = _columnIndexOfStype)) null else _stmt.getText(index =
                    _columnIndexOfStype),
                status = _stmt.getLong(index = _columnIndexOfStatus).toInt(),
                fav_count = _stmt.getLong(index = _columnIndexOfFavCount).toInt(),
                comment_number = _stmt.getLong(index = _columnIndexOfCommentNumber).toInt(),
                words_number = _stmt.getLong(index = _columnIndexOfWordsNumber).toInt(),
                last_chapter_name = if (_stmt.isNull(index = _columnIndexOfLastChapterName)) null else _stmt.getText(index =
                    _columnIndexOfLastChapterName),
                updated_at = if (_stmt.isNull(index = _columnIndexOfUpdatedAt)) null else _stmt.getText(index =
                    _columnIndexOfUpdatedAt),
            )
            _result.add(_item)
          }
          // The list is the lambda's last expression and becomes the value the LiveData emits.
          _result
        } finally {
          // Closing in finally releases the statement even when a column lookup or row read
          // throws.
          _stmt.close()
        }
      }
    )
  }

  /**
   * The count runs synchronously on the calling thread as a read-only action outside a
   * transaction.
   */
  public override fun countBooks(): Int {
    val sql: String = "select count(*) from LocalHistoryBook"
    return performBlocking(database, isReadOnly = true, inTransaction = false, block =
        {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        val _result: Int
        // count(*) yields exactly one row even for an empty table, so the else branch, which gives
        // 0, only applies if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // The result has a single column, so it is read at index 0 rather than looked up by
          // name.
          _tmp = _stmt.getLong(index = 0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs as a blocking write inside a transaction. It returns how many rows were deleted.
   */
  public override fun deleteAllBooks(): Int {
    val sql: String = "DELETE FROM LocalHistoryBook  "
    return performBlocking(database, isReadOnly = false, inTransaction = true, block =
        {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _result: Int
        // Stepping executes the DELETE; it produces no result rows, so the return value of step is
        // ignored.
        _stmt.step()
        // The changed-row count is read from the same connection immediately after the DELETE,
        // before any other statement runs. Example: a table with 5 rows returns 5, and an empty
        // table returns 0.
        _result = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs the same ordered query as observeAllBooks, but once and synchronously, returning a list
   * that later writes do not update.
   */
  public override fun getAllBooks(): List<LocalHistoryBook> {
    val sql: String = "select * from LocalHistoryBook  ORDER BY  created_at DESC "
    return performBlocking(database, isReadOnly = true, inTransaction = false, block =
        {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
        val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
        val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
        val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
        val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<LocalHistoryBook> = mutableListOf()
        // Each column is copied into its own local first, using the same null and narrowing rules
        // as in observeAllBooks.
        while (_stmt.step()) {
          val _item: LocalHistoryBook
          val _tmpBook_id: Int
          _tmpBook_id = _stmt.getLong(index = _columnIndexOfBookId).toInt()
          val _tmpName: String?
          if (_stmt.isNull(index = _columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(index = _columnIndexOfName)
          }
          val _tmpAuthor: String?
          if (_stmt.isNull(index = _columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(index = _columnIndexOfAuthor)
          }
          val _tmpImage: String?
          if (_stmt.isNull(index = _columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(index = _columnIndexOfImage)
          }
          val _tmpCreated_at: String?
          if (_stmt.isNull(index = _columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(index = _columnIndexOfCreatedAt)
          }
          val _tmpLtype: String?
          if (_stmt.isNull(index = _columnIndexOfLtype)) {
            _tmpLtype = null
          } else {
            _tmpLtype = _stmt.getText(index = _columnIndexOfLtype)
          }
          val _tmpStype: String?
          if (_stmt.isNull(index = _columnIndexOfStype)) {
            _tmpStype = null
          } else {
            _tmpStype = _stmt.getText(index = _columnIndexOfStype)
          }
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(index = _columnIndexOfStatus).toInt()
          val _tmpFav_count: Int
          _tmpFav_count = _stmt.getLong(index = _columnIndexOfFavCount).toInt()
          val _tmpComment_number: Int
          _tmpComment_number = _stmt.getLong(index = _columnIndexOfCommentNumber).toInt()
          val _tmpWords_number: Int
          _tmpWords_number = _stmt.getLong(index = _columnIndexOfWordsNumber).toInt()
          val _tmpLast_chapter_name: String?
          if (_stmt.isNull(index = _columnIndexOfLastChapterName)) {
            _tmpLast_chapter_name = null
          } else {
            _tmpLast_chapter_name = _stmt.getText(index = _columnIndexOfLastChapterName)
          }
          val _tmpUpdated_at: String?
          if (_stmt.isNull(index = _columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null
          } else {
            _tmpUpdated_at = _stmt.getText(index = _columnIndexOfUpdatedAt)
          }
          // The constructor arguments are positional, so their order must match LocalHistoryBook's
          // parameter order. Swapping two String fields would compile but store values in the
          // wrong properties.
          _item =
              LocalHistoryBook(_tmpBook_id,_tmpName,_tmpAuthor,_tmpImage,_tmpCreated_at,_tmpLtype,_tmpStype,_tmpStatus,_tmpFav_count,_tmpComment_number,_tmpWords_number,_tmpLast_chapter_name,_tmpUpdated_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Reads at most one row matching bookId, synchronously and read-only.
   */
  public override fun getBookById(bookId: Int): LocalHistoryBook? {
    val sql: String = "select * from LocalHistoryBook where book_id = ? "
    return performBlocking(database, isReadOnly = true, inTransaction = false, block =
        {
        _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // The id fills the single placeholder, at index 1. It must be bound before the first
        // step().
        _stmt.bindLong(index = _argIndex, value = bookId.toLong())
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "book_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfLtype: Int = getColumnIndexOrThrow(_stmt, "ltype")
        val _columnIndexOfStype: Int = getColumnIndexOrThrow(_stmt, "stype")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFavCount: Int = getColumnIndexOrThrow(_stmt, "fav_count")
        val _columnIndexOfCommentNumber: Int = getColumnIndexOrThrow(_stmt, "comment_number")
        val _columnIndexOfWordsNumber: Int = getColumnIndexOrThrow(_stmt, "words_number")
        val _columnIndexOfLastChapterName: Int = getColumnIndexOrThrow(_stmt, "last_chapter_name")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: LocalHistoryBook?
        if (_stmt.step()) {
          val _tmpBook_id: Int
          _tmpBook_id = _stmt.getLong(index = _columnIndexOfBookId).toInt()
          val _tmpName: String?
          if (_stmt.isNull(index = _columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(index = _columnIndexOfName)
          }
          val _tmpAuthor: String?
          if (_stmt.isNull(index = _columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(index = _columnIndexOfAuthor)
          }
          val _tmpImage: String?
          if (_stmt.isNull(index = _columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(index = _columnIndexOfImage)
          }
          val _tmpCreated_at: String?
          if (_stmt.isNull(index = _columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(index = _columnIndexOfCreatedAt)
          }
          val _tmpLtype: String?
          if (_stmt.isNull(index = _columnIndexOfLtype)) {
            _tmpLtype = null
          } else {
            _tmpLtype = _stmt.getText(index = _columnIndexOfLtype)
          }
          val _tmpStype: String?
          if (_stmt.isNull(index = _columnIndexOfStype)) {
            _tmpStype = null
          } else {
            _tmpStype = _stmt.getText(index = _columnIndexOfStype)
          }
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(index = _columnIndexOfStatus).toInt()
          val _tmpFav_count: Int
          _tmpFav_count = _stmt.getLong(index = _columnIndexOfFavCount).toInt()
          val _tmpComment_number: Int
          _tmpComment_number = _stmt.getLong(index = _columnIndexOfCommentNumber).toInt()
          val _tmpWords_number: Int
          _tmpWords_number = _stmt.getLong(index = _columnIndexOfWordsNumber).toInt()
          val _tmpLast_chapter_name: String?
          if (_stmt.isNull(index = _columnIndexOfLastChapterName)) {
            _tmpLast_chapter_name = null
          } else {
            _tmpLast_chapter_name = _stmt.getText(index = _columnIndexOfLastChapterName)
          }
          val _tmpUpdated_at: String?
          if (_stmt.isNull(index = _columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null
          } else {
            _tmpUpdated_at = _stmt.getText(index = _columnIndexOfUpdatedAt)
          }
          _result =
              LocalHistoryBook(_tmpBook_id,_tmpName,_tmpAuthor,_tmpImage,_tmpCreated_at,_tmpLtype,_tmpStype,_tmpStatus,_tmpFav_count,_tmpComment_number,_tmpWords_number,_tmpLast_chapter_name,_tmpUpdated_at)
        } else {
          // No matching row gives null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The insert runs inside a transaction, and insertAndReturnId binds the book through
   * insertAdapter and returns the id that the adapter reports for the written row.
   */
  public override fun insert(book: LocalHistoryBook?): Long = performBlocking(database, isReadOnly = false, inTransaction = true, block =
      {
      _connection: SQLiteConnection ->
    insertAdapter.insertAndReturnId(_connection, book)
  })

  /**
   * The update runs inside a transaction through updateAdapter. The value returned by handle is
   * not passed back to the caller, because this method returns Unit.
   */
  public override fun update(book: LocalHistoryBook?): Unit = performBlocking(database, isReadOnly = false, inTransaction = true, block =
      {
      _connection: SQLiteConnection ->
    updateAdapter.handle(_connection, book)
  })

  public companion object {
    // The fully qualified call is needed here: an unqualified emptyList() inside this companion
    // would resolve to this same function and recurse without end.
    public fun emptyList(): List<LocalHistoryBook> = kotlin.collections.emptyList()
  }
}
