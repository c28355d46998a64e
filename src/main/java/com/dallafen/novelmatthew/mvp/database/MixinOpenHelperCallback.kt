/*
 * Wraps a Room open-helper callback so a RoomMigrationCallback hook runs at each database
 * lifecycle step. Each override calls one hook method first and then the delegate's method of the
 * same event, with the same arguments. The delegate therefore still does the real creating,
 * upgrading and opening, and the hook always sees the database before it does.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.dao.RoomMigrationCallback

/**
 * Passing delegate.version keeps the wrapper reporting the same schema version as the callback it
 * wraps.
 */
class MixinOpenHelperCallback(private val delegate: SupportSQLiteOpenHelper.Callback, private val corruptions: RoomMigrationCallback) :
    SupportSQLiteOpenHelper.Callback(delegate.version) {

        override fun onConfigure(db: SupportSQLiteDatabase) {
        corruptions.onOpen(db)
        delegate.onConfigure(db)
    }
    override fun onCorruption(db: SupportSQLiteDatabase) {
        corruptions.onPreMigrate(db)
        delegate.onCorruption(db)
    }
    override fun onCreate(db: SupportSQLiteDatabase) {
        corruptions.onPostMigrate(db)
        delegate.onCreate(db)
    }
    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        corruptions.onDowngrade(db,oldVersion,newVersion)
        delegate.onDowngrade(db,oldVersion,newVersion)
    }
    override fun onOpen(db: SupportSQLiteDatabase) {
        corruptions.onCreate(db)
        delegate.onOpen(db)
    }
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        corruptions.onUpgrade(db,oldVersion,newVersion)
        delegate.onUpgrade(db,oldVersion,newVersion)
    }

}
