/*
 * Declares the Room schema of five entity tables at version 1 and four DAO getters, which
 * AppDatabase_Impl implements. getInstance builds one shared instance through
 * Room.databaseBuilder, wrapping the framework open-helper factory in MixinOpenHelperFactory with
 * the empty callback below. Every later caller gets the same object.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.dao.ArtConfigSourceDao
import app.db.dao.ArtUserDao
import app.db.dao.RoomMigrationCallback
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser
import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook
import com.lanmelor.ArtBookDao
import com.lanmelor.ArtCommentStatusDao

/**
 * The app's database: the shelf, the signed-in user, comment likes, the per-site text rules and
 * the local reading history. Built once, on first use, with the application context.
 */
@Database(
    entities = [ArtBook::class, ArtUser::class, ArtCommentStatus::class, ArtConfigSource::class, LocalHistoryBook::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun bookDao(): ArtBookDao

    abstract fun artUserDao(): ArtUserDao

    abstract fun commentStatusDao(): ArtCommentStatusDao

    abstract fun configSourceDao(): ArtConfigSourceDao

    companion object {
        /**
         * The database file name Room opens in the app's database directory.
         */
        private const val DB_NAME = "art_book.db"

        /**
         * Volatile, so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Version 1 is the only schema so far, so the open-helper hooks have nothing to add.
         */
        private val migrationCallback = object : RoomMigrationCallback {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onOpen(db: SupportSQLiteDatabase) {}
            override fun onPostMigrate(db: SupportSQLiteDatabase) {}
            override fun onPreMigrate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }

        /**
         * Double-checked locking: the first check avoids locking once the instance exists. The
         * second check, inside synchronized, stops two threads that both saw null from building
         * two databases.
         */
        @JvmStatic
        fun getInstance(): AppDatabase {
            return instance ?: synchronized(this) {
                // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                // rejecting them.
                instance ?: Room.databaseBuilder(ArtApplication.getAppContext(), AppDatabase::class.java, DB_NAME)
                    .openHelperFactory(MixinOpenHelperFactory(FrameworkSQLiteOpenHelperFactory(), migrationCallback))
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
