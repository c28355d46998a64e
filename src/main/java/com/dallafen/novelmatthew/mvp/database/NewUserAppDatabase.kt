/*
 * A Room database with one table of NewArtUser rows, reached only through getInstance, which
 * builds the database once per process and then hands back the same object. Callers get rows
 * through the DAO that getNewArtUserDao returns.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.dao.NewArtUserDao
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser

/**
 * Holds the user handed over from the other app, read once when the accounts are merged.
 */
@Database(entities = [NewArtUser::class], version = 1, exportSchema = false)
abstract class NewUserAppDatabase : RoomDatabase() {

    abstract fun getNewArtUserDao(): NewArtUserDao

    companion object {
        private const val DB_NAME = "new_user.db"

        @Volatile
        private var instance: NewUserAppDatabase? = null

        @JvmStatic
        fun getInstance(): NewUserAppDatabase {
            // The first read of the volatile field skips the lock once the database exists. The
            // second check inside synchronized stops two threads that both saw null from each
            // building a database on the same file.
            return instance ?: synchronized(this) {
                // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                // rejecting them. The file is new_user.db under the application context.
                instance ?: Room.databaseBuilder(ArtApplication.getAppContext(), NewUserAppDatabase::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
