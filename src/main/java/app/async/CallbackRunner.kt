package app.async

/**
 * Holds a callback that DeferredStepAction tells of completion.
 */
interface CallbackRunner {
    val callback: Callback

    fun interface Callback {
        fun onComplete()
    }
}
