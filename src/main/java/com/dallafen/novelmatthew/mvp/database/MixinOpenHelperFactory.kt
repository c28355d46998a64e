/*
 * Intercepts open-helper creation so every helper built through it gets its callback wrapped in
 * MixinOpenHelperCallback before the real factory builds it.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.dao.RoomMigrationCallback

class MixinOpenHelperFactory(private val delegate: SupportSQLiteOpenHelper.Factory, private val corruptions: RoomMigrationCallback) :
    SupportSQLiteOpenHelper.Factory {


    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Only the context, name and wrapped callback are set on the rebuilt configuration passed
        // to the delegate.
        return delegate.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback( MixinOpenHelperCallback(configuration.callback,corruptions))
            .build())
    }

}
