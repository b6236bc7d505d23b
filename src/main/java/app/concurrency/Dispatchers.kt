/*
 * Hands out coroutine dispatchers for serial, IO and CPU-bound work, so callers don't reference
 * the global dispatchers directly.
 */
package app.concurrency

import kotlinx.coroutines.CoroutineDispatcher

public interface Dispatchers {
    public fun getSerialDispatcher(): CoroutineDispatcher
    public fun getIoDispatcher(): CoroutineDispatcher
    public fun getDefaultDispatcher(): CoroutineDispatcher

    /** The IO dispatcher, as callers name it. */
    public val io: CoroutineDispatcher get() = getIoDispatcher()
}
