/*
 * Gives the polling helper the wait-time request, the active environment's feed URL and a poll
 * interval taken from the last response.
 */
package app.polling

import app.cache.EnvironmentRepository
import app.datasource.GozioDataService
import com.prinelio.client.data.model.api.waittime.WaitTimeResponse
import retrofit2.Call
import java.util.concurrent.TimeUnit

@Deprecated("Use WaitTimesDataSource instead")
class WaitTimesDataSource(private val environmentRepository: EnvironmentRepository)  :
    PollingHelper<WaitTimeResponse>("waitTimes") {

    /**
     * Must be assigned before fetch runs, or Kotlin throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var apiService: GozioDataService

    override fun fetch(url: String, etag: String?): Call<WaitTimeResponse?> {
        return apiService.getWaitTimes(url, etag)
    }

    /**
     * Null when no response or no TTL is held; a TTL of 30 seconds gives 30,000 ms.
     */
    override val pollInterval: Long?
        get() = value?.ttl?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }

    override suspend fun fetchUrl(): String? {
        return environmentRepository.getActiveEnvironment()?.waitTimeFeedUrl
    }
}
