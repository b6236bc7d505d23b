package logging

import timber.log.Timber

/**
 * The log delegate handed to the native SDKs (map view, routing, search, zstd): their messages go
 * to the app's log, which FileDebugTree also keeps in a file.
 */
class FileCache {
    fun log(priority: Int, message: String) = Timber.log(priority, message)
}
