package app.async

/**
 * Holds a callback that TaskRunnable and MultiTaskRunnable tell of creation.
 */
interface CallbackHolder {
    val callback: Callback

    fun interface Callback {
        fun onCreate()
    }
}
