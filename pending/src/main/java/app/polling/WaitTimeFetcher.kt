package app.polling

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import kotlinx.coroutines.delay
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

internal class WaitTimeFetcher(
    private val repository: WaitTimesRepository,
    private val url: String
) {
    private var etag: String? = null
    private var response: WaitTimeResponse? = null

    suspend operator fun invoke(collector: FlowCollector<List<WaitTime>?>) {
        // Ends only by cancellation, which delay or emit raise once the collector is gone.
        while (true) {
            var t: Exception? = null
            try {
                val networkResponse = repository.apiService.get()
                    .getWaitTimes(url, etag)
                    .execute()
                if (networkResponse.isSuccessful) {
                    // A response without an etag header resets this to null, so the next request
                    // is sent without a cached validator.
                    etag = networkResponse.raw().headers["etag"]
                    response = networkResponse.body()
                    collector.emit(response?.places)
                    // ttl is in seconds, so ttl 30 gives 30_000 ms.
                    repository.ttlMillis = response?.ttl?.let {
                        TimeUnit.SECONDS.toMillis(it.toLong())
                    } ?: 60_000L // Fall back to polling every 60 seconds.
                } else {
                    // Other non-2xx codes, such as 304, emit nothing, so subscribers keep the last
                    // list.
                    when (networkResponse.raw().code) {
                        HttpURLConnection.HTTP_NOT_FOUND,
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            // The wait times cannot be loaded, so we clear the contents
                            // of the flow.
                            collector.emit(null)
                        }
                    }
                }
            } catch (e: Exception) {
                t = e
            }
            // On any exception, subscribers get null, but polling continues after the usual delay.
            t?.let {
                Logger.log(it)
                // Emit an empty / error result before the next attempt.
                collector.emit(null)
            }
            // Delay for the polling interval before requesting again.
            delay(repository.ttlMillis)
        }
    }
}
