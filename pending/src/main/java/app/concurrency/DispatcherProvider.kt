package app.concurrency

import java.util.concurrent.Executors
import og.o0_2
import og.y0_2
import og.z_2

internal class DispatcherProvider: Dispatchers {
    /**
     * One thread, so work submitted here never runs concurrently and keeps order.
     */
    @JvmField
    internal val serialDispatcher = y0_2(Executors.newSingleThreadExecutor())

    override fun getSerialDispatcher(): z_2 = serialDispatcher
    override fun getIoDispatcher(): z_2 = o0_2.b
    override fun getDefaultDispatcher(): z_2 = o0_2.a
}
