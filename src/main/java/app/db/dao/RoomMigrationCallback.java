/*
 * Declares database hooks for creation, opening, before and after migration, and upgrade or
 * downgrade between two version numbers.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface RoomMigrationCallback {
    void onCreate(SupportSQLiteDatabase db);

    void onOpen(SupportSQLiteDatabase db);

    void onPostMigrate(SupportSQLiteDatabase db);

    void onPreMigrate(SupportSQLiteDatabase db);

    void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);
}
