package app.concurrency

import og.z_2

/**
 * DispatcherProvider backs the serial dispatcher with its own single-thread executor.
 */
public interface Dispatchers {
    public fun getSerialDispatcher(): z_2
    public fun getIoDispatcher(): z_2
    public fun getDefaultDispatcher(): z_2
}
