package app.async

/**
 * A resource that ResultCallbacks releases when applied to it.
 */
interface Database {
    fun release()
}
