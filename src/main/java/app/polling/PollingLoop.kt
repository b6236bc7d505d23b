package app.polling

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

/**
 * Executes polling.
 *
 * Note that this technique is not exactly using a fixed time since
 * polls return asynchronously, and this one waits from the time it 
 * returns.
 */
class PollingLoop(private val helper: PollingHelper<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = start()

    suspend fun start() {
        helper.poll()
        while (true) {
            // The interval is reread on every pass, so changes made in onResponse apply to the
            // next wait.
            delay(helper.pollIntervalMillis)
            helper.poll()
        }
    }

}
