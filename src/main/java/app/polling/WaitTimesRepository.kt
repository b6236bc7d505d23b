/*
 * Hands out one shared wait-time flow per feed URL, built on a WaitTimeFetcher that runs on the IO
 * dispatcher. The fetcher writes ttlMillis back here after each response and reads it for its
 * delay.
 */
package app.polling

import app.cache.EnvironmentRepository
import com.prinelio.client.data.model.api.waittime.WaitTime
import app.datasource.GozioDataService
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

class WaitTimesRepository(
    externalScope: CoroutineScope,
    val apiService: Lazy<GozioDataService>,
    val environmentRepository: Lazy<EnvironmentRepository>
) {

    internal var ttlMillis: Long = 60_000L
    private var feedUrl: String? = null
    private var cachedFlow: SharedFlow<List<WaitTime>?>? = null

    private val externalScope: CoroutineScope = externalScope

    suspend fun getWaitTimes(): SharedFlow<List<WaitTime>?>? {
        // Returns null when there is no active environment or it has no feed URL.
        val url = environmentRepository.get()
            .getActiveEnvironment()?.waitTimeFeedUrl ?: return null
        // The same URL reuses the cached flow, so all callers share one poller.
        if (url != feedUrl) {
            cachedFlow = flow<List<WaitTime>?> {
                WaitTimeFetcher(
                    this@WaitTimesRepository,
                    url
                ).invoke(FlowCollector<List<WaitTime>?> { emit(it) })
            }.flowOn(Dispatchers.IO)
                // Cache the most recent emission.
                .shareIn(
                    externalScope,
                    SharingStarted.WhileSubscribed(60_000L),
                    replay = 1
                )
            feedUrl = url
        }
        return cachedFlow
    }
}
