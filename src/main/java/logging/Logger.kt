package logging

import timber.log.Timber

/**
 * The app's logger. Each call goes through Timber to the trees planted at start (FileDebugTree
 * writes them to the log file that the log viewer shows and the log upload sends).
 */
object Logger {

    fun trace(message: String) = Timber.v(message)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun debug(t: Throwable) = Timber.d(t)

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable) = Timber.d(t)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable) = Timber.e(t)

    fun logException(t: Throwable) = Timber.e(t)
}
