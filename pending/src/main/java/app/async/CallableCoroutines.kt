/*
 * Runs a Callable from a coroutine against a Database, either in place or on a dispatcher. When
 * the database is open and already inside a transaction, the callable runs directly on the
 * caller's thread. Otherwise it runs on the dispatcher held by the context's TransactionElement,
 * or on one of the database's own dispatchers if there is none. execute switches context with
 * withContext. executeWithCancellation launches a worker job and hands its result to a cancellable
 * suspension, so cancelling the caller also cancels the signal and the worker.
 */
package app.async

import android.os.CancellationSignal
import dispatchers.queryDispatcher
import dispatchers.transactionDispatcher
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object CallableCoroutines {
    @JvmStatic
    suspend fun <R> execute(db: Database, callable: Callable<R>): R {
        val context = coroutineContext
        // Both checks must pass to skip the dispatcher; an open database outside a transaction
        // still switches threads.
        val hasTransaction = db.inTransaction() && db.isOpen
        return if (hasTransaction) {
            callable.call()
        } else {
            // A dispatcher already placed in the context by an enclosing TransactionElement is
            // used before the database default.
            val transactionDispatcher = context[TransactionElement]?.transactionDispatcher
            val dispatcher = transactionDispatcher ?: db.transactionDispatcher
            withContext(dispatcher) { callable.call() }
        }
    }

    @JvmStatic
    suspend fun <R> executeWithCancellation(
        db: Database,
        isWrite: Boolean,
        cancellationSignal: CancellationSignal?,
        callable: Callable<R>
    ): R {
        val context = coroutineContext
        val hasTransaction = db.inTransaction() && db.isOpen
        return if (hasTransaction) {
            callable.call()
        } else {
            val transactionDispatcher = context[TransactionElement]?.transactionDispatcher
            // For example, isWrite = false with no TransactionElement picks queryDispatcher.
            val dispatcher = transactionDispatcher ?: if (isWrite) db.transactionDispatcher else db.queryDispatcher
            return suspendCancellableCoroutine { _continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        _continuation.resume(callable.call())
                    } catch (ex: Throwable) {
                        _continuation.resumeWithException(ex)
                    }
                }
                // Cancelling the coroutine also cancels the query and the worker job
                _continuation.invokeOnCancellation {
                    // With a null signal, only the job is cancelled.
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }
    }
}
