/*
 * Implements AppDatabase for Room. It supplies the open delegate that creates, drops and checks
 * the five tables, an invalidation tracker over the same tables, and DAO objects built lazily
 * behind the four getters. Room calls createAllTables on a fresh file, onValidateSchema when
 * opening to compare each live table with its expected description, and onOpen to start change
 * tracking. The table names, the columns, version 1 and the identity string must agree across
 * createAllTables, onValidateSchema, dropAllTables, the tracker and clearAllTables, or opening the
 * database fails.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.db.dao.ArtConfigSourceDao
import app.db.dao.ArtConfigSourceDao_Impl
import app.db.dao.ArtUserDao
import app.db.dao.ArtUserDaoImpl
import com.lanmelor.ArtBookDao
import com.lanmelor.ArtCommentStatusDao
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on the first call of its getter and then reused; Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val _bookDao: Lazy<ArtBookDao> = lazy {
    ArtBookDao_Impl(this)
  }

  private val _artUserDao: Lazy<ArtUserDao> = lazy {
    ArtUserDaoImpl(this)
  }

  private val _commentStatusDao: Lazy<ArtCommentStatusDao> = lazy {
    ArtCommentStatusDao_Impl(this)
  }

  private val _configSourceDao: Lazy<ArtConfigSourceDao> = lazy {
    ArtConfigSourceDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version in AppDatabase. The same string is passed twice and
    // is also written into room_master_table below, and Room compares the stored value with it
    // when opening an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "ef5c845958648b6785356fd7bcb94002", "ef5c845958648b6785356fd7bcb94002") {
      // Runs on an empty database; IF NOT EXISTS keeps a table that is already present from being
      // recreated.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Each NOT NULL column here must be declared not null in onValidateSchema and each
        // nullable one must not, or validation fails. art_id is AUTOINCREMENT, so a new row gets
        // an id larger than any used before.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ArtBook` (`art_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `name` TEXT, `author` TEXT, `form` INTEGER NOT NULL, `image` TEXT, `ltype` TEXT, `stype` TEXT, `status` INTEGER NOT NULL, `refreshtime` TEXT, `fav_count` INTEGER NOT NULL, `comment_number` INTEGER NOT NULL, `last_chapter_name` TEXT, `last_crawler_book_id` INTEGER NOT NULL, `updated_at` TEXT, `vertical_top` INTEGER NOT NULL, `words_number` INTEGER NOT NULL, `jpush_status` INTEGER NOT NULL, `book_int_filed_1` INTEGER NOT NULL, `book_int_filed_2` INTEGER NOT NULL, `book_int_filed_3` INTEGER NOT NULL, `book_int_filed_4` INTEGER NOT NULL, `book_int_filed_5` INTEGER NOT NULL, `book_int_filed_6` INTEGER NOT NULL, `book_text_filed_1` TEXT, `book_text_filed_2` TEXT, `book_text_filed_3` TEXT, `book_text_filed_4` TEXT, `book_text_filed_5` TEXT, `book_text_filed_6` TEXT, `is_top` INTEGER NOT NULL, `is_fatten` INTEGER NOT NULL, `fatten_num` INTEGER NOT NULL, `reading_datetime` INTEGER NOT NULL, `reading_chapter_key` INTEGER NOT NULL, `last_read_chapterName` TEXT, `read_begin` INTEGER NOT NULL, `reading_chapter_path` TEXT, `reload_updated_at` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `reading_site_id` TEXT, `reading_site_path` TEXT, `crawl_book_id` INTEGER NOT NULL, `siteName` TEXT, `site_path_reload` TEXT)")
        // ArtUser has its own autoincrement art_id key; user_id is a plain NOT NULL column, so the
        // schema allows two rows with the same user_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ArtUser` (`art_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `user` TEXT, `phone` TEXT, `token` TEXT, `nick` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, `ad_style` INTEGER NOT NULL, `master_user_id` INTEGER NOT NULL, `invitation_code` INTEGER NOT NULL, `invitation_count` INTEGER NOT NULL, `data` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ArtCommentStatus` (`art_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commentId` INTEGER NOT NULL, `comment_fav_status` INTEGER NOT NULL, `likeUserId` INTEGER NOT NULL)")
        // This unique index repeats the primary key on art_id. It must still be listed among the
        // expected indices, because validation compares indices as well.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ArtCommentStatus_art_id` ON `ArtCommentStatus` (`art_id`)")
        // Keyed by the TEXT site_id, so there is one row per site; a second write with the same
        // site_id conflicts with the existing row, and the outcome depends on the DAO's conflict
        // strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ArtConfigSource` (`site_id` TEXT NOT NULL, `regular_time` INTEGER NOT NULL, `regular` TEXT, PRIMARY KEY(`site_id`))")
        // Keyed by book_id with no autoincrement, so the caller supplies the key and there is one
        // history row per book.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalHistoryBook` (`book_id` INTEGER NOT NULL, `name` TEXT, `author` TEXT, `image` TEXT, `created_at` TEXT, `ltype` TEXT, `stype` TEXT, `status` INTEGER NOT NULL, `fav_count` INTEGER NOT NULL, `comment_number` INTEGER NOT NULL, `words_number` INTEGER NOT NULL, `last_chapter_name` TEXT, `updated_at` TEXT, PRIMARY KEY(`book_id`))")
        // Room's bookkeeping table; it is not an entity, so it appears in neither dropAllTables
        // nor the tracker list.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again does not add a
        // second hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef5c845958648b6785356fd7bcb94002')")
      }

      // Drops the five entity tables only; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ArtBook`")
        connection.execSQL("DROP TABLE IF EXISTS `ArtUser`")
        connection.execSQL("DROP TABLE IF EXISTS `ArtCommentStatus`")
        connection.execSQL("DROP TABLE IF EXISTS `ArtConfigSource`")
        connection.execSQL("DROP TABLE IF EXISTS `LocalHistoryBook`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection so that writes to the five tables reach
      // observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order, ArtBook, ArtUser, ArtCommentStatus, ArtConfigSource,
      // LocalHistoryBook, and returns on the first mismatch, so a fault in a later table is
      // reported only once the earlier ones match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsArtBook: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are the name, the SQL type, the not-null flag, the position in the primary
        // key (1 for the only key column, 0 otherwise), no default value, and the origin; art_id
        // is the key.
        _columnsArtBook.put("art_id", TableInfo.Column("art_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_id", TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("author", TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("form", TableInfo.Column("form", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("ltype", TableInfo.Column("ltype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("stype", TableInfo.Column("stype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("refreshtime", TableInfo.Column("refreshtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("fav_count", TableInfo.Column("fav_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("comment_number", TableInfo.Column("comment_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("last_chapter_name", TableInfo.Column("last_chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("last_crawler_book_id", TableInfo.Column("last_crawler_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("vertical_top", TableInfo.Column("vertical_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("words_number", TableInfo.Column("words_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("jpush_status", TableInfo.Column("jpush_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_1", TableInfo.Column("book_int_filed_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_2", TableInfo.Column("book_int_filed_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_3", TableInfo.Column("book_int_filed_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_4", TableInfo.Column("book_int_filed_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_5", TableInfo.Column("book_int_filed_5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_int_filed_6", TableInfo.Column("book_int_filed_6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_1", TableInfo.Column("book_text_filed_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_2", TableInfo.Column("book_text_filed_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_3", TableInfo.Column("book_text_filed_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_4", TableInfo.Column("book_text_filed_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_5", TableInfo.Column("book_text_filed_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("book_text_filed_6", TableInfo.Column("book_text_filed_6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("is_top", TableInfo.Column("is_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("is_fatten", TableInfo.Column("is_fatten", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("fatten_num", TableInfo.Column("fatten_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reading_datetime", TableInfo.Column("reading_datetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reading_chapter_key", TableInfo.Column("reading_chapter_key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("last_read_chapterName", TableInfo.Column("last_read_chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("read_begin", TableInfo.Column("read_begin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reading_chapter_path", TableInfo.Column("reading_chapter_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reload_updated_at", TableInfo.Column("reload_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reading_site_id", TableInfo.Column("reading_site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("reading_site_path", TableInfo.Column("reading_site_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("crawl_book_id", TableInfo.Column("crawl_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("siteName", TableInfo.Column("siteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtBook.put("site_path_reload", TableInfo.Column("site_path_reload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // ArtBook expects no foreign keys and no indices, so the live table must have none either.
        val _foreignKeysArtBook: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtBook: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtBook: TableInfo = TableInfo("ArtBook", _columnsArtBook, _foreignKeysArtBook, _indicesArtBook)
        // Reads the live table's columns, keys and indices from the open connection.
        val _existingArtBook: TableInfo = read(connection, "ArtBook")
        // TableInfo equality compares the name, the columns, the foreign keys and the indices, so
        // a single extra or retyped column is enough to fail.
        if (!_infoArtBook.equals(_existingArtBook)) {
          // A failed result carries the entity class and both descriptions, expected first and
          // then found, so the difference can be read from the message.
          return RoomOpenDelegate.ValidationResult(false, """ArtBook(com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook).
              | Expected:
              |""".trimMargin() + _infoArtBook + """
              |
              | Found:
              |""".trimMargin() + _existingArtBook)
        }
        // The same check for ArtUser; its data column is nullable TEXT, so it is declared with the
        // not-null flag false.
        val _columnsArtUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArtUser.put("art_id", TableInfo.Column("art_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("user", TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("nick", TableInfo.Column("nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("ad_style", TableInfo.Column("ad_style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("master_user_id", TableInfo.Column("master_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("invitation_code", TableInfo.Column("invitation_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("invitation_count", TableInfo.Column("invitation_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtUser.put("data", TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArtUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtUser: TableInfo = TableInfo("ArtUser", _columnsArtUser, _foreignKeysArtUser, _indicesArtUser)
        val _existingArtUser: TableInfo = read(connection, "ArtUser")
        if (!_infoArtUser.equals(_existingArtUser)) {
          return RoomOpenDelegate.ValidationResult(false, """ArtUser(com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser).
              | Expected:
              |""".trimMargin() + _infoArtUser + """
              |
              | Found:
              |""".trimMargin() + _existingArtUser)
        }
        // ArtCommentStatus is the one table whose expected description includes an index.
        val _columnsArtCommentStatus: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArtCommentStatus.put("art_id", TableInfo.Column("art_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtCommentStatus.put("commentId", TableInfo.Column("commentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtCommentStatus.put("comment_fav_status", TableInfo.Column("comment_fav_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtCommentStatus.put("likeUserId", TableInfo.Column("likeUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArtCommentStatus: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtCommentStatus: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique ascending index on art_id, matching the CREATE UNIQUE INDEX statement in
        // createAllTables.
        _indicesArtCommentStatus.add(TableInfo.Index("index_ArtCommentStatus_art_id", true, listOf("art_id"), listOf("ASC")))
        val _infoArtCommentStatus: TableInfo = TableInfo("ArtCommentStatus", _columnsArtCommentStatus, _foreignKeysArtCommentStatus, _indicesArtCommentStatus)
        val _existingArtCommentStatus: TableInfo = read(connection, "ArtCommentStatus")
        if (!_infoArtCommentStatus.equals(_existingArtCommentStatus)) {
          return RoomOpenDelegate.ValidationResult(false, """ArtCommentStatus(com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus).
              | Expected:
              |""".trimMargin() + _infoArtCommentStatus + """
              |
              | Found:
              |""".trimMargin() + _existingArtCommentStatus)
        }
        val _columnsArtConfigSource: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // site_id is the primary key at position 1 and is not null, matching the TEXT NOT NULL key
        // above.
        _columnsArtConfigSource.put("site_id", TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtConfigSource.put("regular_time", TableInfo.Column("regular_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtConfigSource.put("regular", TableInfo.Column("regular", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArtConfigSource: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArtConfigSource: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArtConfigSource: TableInfo = TableInfo("ArtConfigSource", _columnsArtConfigSource, _foreignKeysArtConfigSource, _indicesArtConfigSource)
        val _existingArtConfigSource: TableInfo = read(connection, "ArtConfigSource")
        if (!_infoArtConfigSource.equals(_existingArtConfigSource)) {
          return RoomOpenDelegate.ValidationResult(false, """ArtConfigSource(com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource).
              | Expected:
              |""".trimMargin() + _infoArtConfigSource + """
              |
              | Found:
              |""".trimMargin() + _existingArtConfigSource)
        }
        val _columnsLocalHistoryBook: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // book_id is the primary key here, unlike ArtBook, where it is a plain column beside
        // art_id.
        _columnsLocalHistoryBook.put("book_id", TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("author", TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("ltype", TableInfo.Column("ltype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("stype", TableInfo.Column("stype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("fav_count", TableInfo.Column("fav_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("comment_number", TableInfo.Column("comment_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("words_number", TableInfo.Column("words_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("last_chapter_name", TableInfo.Column("last_chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalHistoryBook.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalHistoryBook: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalHistoryBook: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalHistoryBook: TableInfo = TableInfo("LocalHistoryBook", _columnsLocalHistoryBook, _foreignKeysLocalHistoryBook, _indicesLocalHistoryBook)
        val _existingLocalHistoryBook: TableInfo = read(connection, "LocalHistoryBook")
        if (!_infoLocalHistoryBook.equals(_existingLocalHistoryBook)) {
          return RoomOpenDelegate.ValidationResult(false, """LocalHistoryBook(com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook).
              | Expected:
              |""".trimMargin() + _infoLocalHistoryBook + """
              |
              | Found:
              |""".trimMargin() + _existingLocalHistoryBook)
        }
        // Reached only when all five tables match their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no FTS shadow tables and no views are declared.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Writes to any of these five tables notify observers; a new entity table has to be added to
    // this list as well.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ArtBook", "ArtUser", "ArtCommentStatus", "ArtConfigSource", "LocalHistoryBook")
  }

  public override fun clearAllTables() {
    // false says there are no foreign keys to handle; the rows of the five tables are deleted
    // while the tables themselves remain.
    super.performClear(false, "ArtBook", "ArtUser", "ArtCommentStatus", "ArtConfigSource", "LocalHistoryBook")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Each DAO maps to an empty list, so none of them needs a type-converter instance supplied to
    // the database.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ArtBookDao::class, emptyList())
    _typeConvertersMap.put(ArtUserDao::class, emptyList())
    _typeConvertersMap.put(ArtCommentStatusDao::class, emptyList())
    _typeConvertersMap.put(ArtConfigSourceDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so no spec classes are required and createAutoMigrations
    // below returns an empty list.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the one lazily created DAO for this database instance.
   */
  public override fun bookDao(): ArtBookDao = _bookDao.value

  public override fun artUserDao(): ArtUserDao = _artUserDao.value

  public override fun commentStatusDao(): ArtCommentStatusDao = _commentStatusDao.value

  public override fun configSourceDao(): ArtConfigSourceDao = _configSourceDao.value
}
