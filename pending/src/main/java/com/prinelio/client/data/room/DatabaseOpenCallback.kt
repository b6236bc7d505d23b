package com.prinelio.client.data.room

import app.async.b0_2

/**
 * Database callback that logs when the [AppDatabase] is opened.
 */
class DatabaseOpenCallback : b0_2.b_2() {
    /**
     * Only logs. db is neither read nor changed.
     */
    override fun a(db: w3.b_2) {
        timber.log.Timber.v("Database opened")
    }
}
