/*
 * Runs searches in two ways. Online queries go to a URL built from the active environment and
 * stash, and their responses are cached per URL. Native queries run over manifest data through
 * GZMSearchNative, and they also record the query and its lowercased word tokens. As the native
 * listener, the repository forwards events of type 1 to analytics.
 */
package app.cache

import analytics.AnalyticsManager
import android.util.LruCache
import app.concurrency.Dispatchers
import app.datasource.GozioDataService
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import com.prinelio.client.data.model.api.search.SearchResponse
import com.prinelio.search.GZMSearchNative
import com.prinelio.search.GZMSearchQuery
import com.prinelio.search.GZMSearchResult
import kotlinx.coroutines.withContext

class SearchRepository(
    private val apiService: GozioDataService,
    private val dispatchers: Dispatchers,
    private val environmentRepository: EnvironmentRepository,
    val environmentDataStash: EnvironmentDataStash
) : GZMSearchNative.GZMSearchNativeListener
{
    val searchNative = GZMSearchNative()
    private val searchCache = SearchCache()
    var recentBigrams = listOf<Pair<Int,String>>()
    var searchQuery: GZMSearchQuery? = null

    suspend fun runQuery(query: String): SearchResponse? {
        val searchUrl = environmentRepository.getActiveEnvironment()?.searchUrl
        val networkName = environmentDataStash.network!!.name
        val environmentId = environmentDataStash.channel.id
        val version = environmentDataStash.manifestVersion
        // Network name, manifest version and channel id are part of the URL, so a change to any of
        // them produces a new cache key. The stash's network must be set, or the !! throws.
        val path = "$searchUrl/v3/search/gozio/$networkName/v8/$version/$environmentId?$query"

        val start = System.currentTimeMillis()
        val response = withContext(kotlinx.coroutines.Dispatchers.Default) {
            try {
                // On a miss, LruCache.get calls create, so the network request runs here on
                // Default. Any exception is logged and yields null.
                return@withContext searchCache.get(path)
            } catch (e: Exception) {
                timber.log.Timber.e("Error running online search\n$e")
                return@withContext null
            }
        }
        val end = System.currentTimeMillis()
        timber.log.Timber.d("runQuery for \"${query}\" executed in ${end-start} ms")
        return response
    }

    /** The ids and labels of the results shown last, in list order (the search debug screen reads them). */
    var suggestionsById = listOf<Pair<Int, String>>()

    /** Runs a query on the native search over the manifest's data; the query is kept as the last one. */
    suspend fun runQuery(query: GZMSearchQuery): List<GZMSearchResult> {
        searchQuery = query
        // Splits on runs of characters that are neither letters nor digits. For example, "Main St.
        // Garage" gives (0,"main"), (1,"st"), (2,"garage").
        recentBigrams = query.phrase.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }.withIndex().map { it.index to it.value }
        return withContext(dispatchers.getDefaultDispatcher()) { searchNative.runQuery(query) }
    }

    override fun onSearchEvent(type: Int, data: String) {
        when(type) {
            // Only event type 1 is tracked; all other types are ignored.
            1 -> {
                AnalyticsManager.trackEvent("SearchBigramCache", mapOf(Pair("data", data)))
            }
        }
    }

    // Holds up to 100 responses keyed by full query URL, with default entry size 1, evicting the
    // least recently used.
    private inner class SearchCache: LruCache<String, SearchResponse>(100) {
        override fun create(queryUrl: String): SearchResponse? {
            // The call runs synchronously. A failed response or an empty body returns null, and
            // LruCache stores nothing for null, so the next get retries.
            return apiService.search(queryUrl).execute().body()
        }
    }
}
