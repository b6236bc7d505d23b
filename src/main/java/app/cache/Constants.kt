package app.cache

object Constants {
    /** Most ids bound into one query (SQLite's variable limit is 999). */
    const val DB_CHUNK_SIZE = 100
}
