/*
 * Exposes a coroutine Job as a ListenableFuture. Every future method delegates to a private
 * SettableFuture, and a completion handler registered on the job at construction feeds the job's
 * outcome into it.
 */
package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class JobFuture<R>(
    private val job: Job
) : ListenableFuture<R> {
    private val underlying: SettableFuture<R> = SettableFuture.create()

    override fun isCancelled() = underlying.isCancelled

    override fun addListener(runnable: Runnable, executor: Executor) =
        underlying.addListener(runnable, executor)

    /**
     * Cancelling the future changes only underlying; the job itself is not cancelled here.
     */
    override fun cancel(mayInterruptIfRunning: Boolean) =
        underlying.cancel(mayInterruptIfRunning)

    override fun get(): R = underlying.get()

    override fun get(timeout: Long, unit: TimeUnit): R =
        underlying.get(timeout, unit)

    override fun isDone() = underlying.isDone

    init {
        // Mirrors the job's outcome onto the underlying future.
        job.invokeOnCompletion completion@ { e ->
            if (e == null) {
                require(underlying.isDone)
                return@completion
            }
            if (e is CancellationException) {
                // A cancelled job cancels the future too, so get() then throws
                // CancellationException.
                underlying.cancel(true)
                return@completion
            }
            // One level of wrapping is removed: the cause is stored when present, so get() throws
            // an ExecutionException around it.
            underlying.setException(e.cause ?: e)
        }
    }
}
