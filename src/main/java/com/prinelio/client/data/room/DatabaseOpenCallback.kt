package com.prinelio.client.data.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Database callback that logs when the [AppDatabase] is opened.
 */
class DatabaseOpenCallback : RoomDatabase.Callback() {
    /**
     * Only logs. db is neither read nor changed.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        Timber.v("Database opened")
    }
}
