/*
 * Implements NewUserAppDatabase for Room by supplying the open delegate, the invalidation tracker
 * and the DAO. When the file is opened, Room asks createOpenDelegate for the delegate. On a fresh
 * file createAllTables builds the NewArtUser table and records the schema hash. On each open,
 * onValidateSchema compares the table on disk with the expected layout, and the database opens
 * only if they match. The hash written to room_master_table must equal the one given to the
 * delegate, because Room compares the stored hash with it on open.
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
import app.db.dao.NewArtUserDao
import app.db.dao.NewArtUserDao_Impl
import kotlin.reflect.KClass

public class NewUserAppDatabase_Impl : NewUserAppDatabase() {
  /**
   * The DAO is built on first use and reused afterwards, so every getNewArtUserDao call returns
   * the same object bound to this database.
   */
  private val _getNewArtUserDao: Lazy<NewArtUserDao> = lazy {
    NewArtUserDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 and its identity hash. The same hash is passed twice, so the file accepts
    // no second hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "5dda6e231a7ec9a9146b7e9a726a4836", "5dda6e231a7ec9a9146b7e9a726a4836") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // art_id is filled in by SQLite when a row is stored without one. user_id, sex and
        // ad_style must hold integers, while the five text columns may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NewArtUser` (`art_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `user` TEXT, `phone` TEXT, `token` TEXT, `nick` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, `ad_style` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema hash in a fixed row; INSERT OR REPLACE keeps that row single however
        // often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dda6e231a7ec9a9146b7e9a726a4836')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only NewArtUser is dropped, so room_master_table and its hash stay in the file.
        connection.execSQL("DROP TABLE IF EXISTS `NewArtUser`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on every open, so observers of NewArtUser hear of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text sync triggers before a migration runs; this schema defines no full-text
        // table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected layout, column by column: name, SQL type, NOT NULL, position in the primary key
        // (1 only for art_id) and no default value.
        val _columnsNewArtUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNewArtUser.put("art_id", TableInfo.Column("art_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("user", TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("nick", TableInfo.Column("nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewArtUser.put("ad_style", TableInfo.Column("ad_style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewArtUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewArtUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNewArtUser: TableInfo = TableInfo("NewArtUser", _columnsNewArtUser, _foreignKeysNewArtUser, _indicesNewArtUser)
        // Reads the table as it really exists in the file, for comparison with the expected
        // layout.
        val _existingNewArtUser: TableInfo = read(connection, "NewArtUser")
        // Any difference, for example a missing column or a column that became nullable, fails
        // validation. The message then shows both layouts, and the database does not open.
        if (!_infoNewArtUser.equals(_existingNewArtUser)) {
          return RoomOpenDelegate.ValidationResult(false, """NewArtUser(com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser).
              | Expected:
              |""".trimMargin() + _infoNewArtUser + """
              |
              | Found:
              |""".trimMargin() + _existingNewArtUser)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views exist, so the tracker watches only NewArtUser.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewArtUser")
  }

  public override fun clearAllTables() {
    // false tells Room the table has no foreign keys to account for while it empties NewArtUser.
    super.performClear(false, "NewArtUser")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(NewArtUserDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations exist, because the schema has only version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getNewArtUserDao(): NewArtUserDao = _getNewArtUserDao.value
}
