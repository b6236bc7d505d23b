/*
 * Implements Dispatchers. Serial work runs on one single-thread executor owned by this instance
 * and shared by all its callers, while IO and default work go to the kotlinx.coroutines
 * dispatchers.
 */
package app.concurrency

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher

internal class DispatcherProvider: Dispatchers {
    @JvmField
    internal val serialDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun getSerialDispatcher(): CoroutineDispatcher = serialDispatcher
    override fun getIoDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    override fun getDefaultDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
