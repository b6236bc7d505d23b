/*
 * Polls the active environment's banner URL with ETag support under the "banner" key. Each reply
 * is reported to analytics before the base class stores it.
 */
package app.polling

import analytics.AnalyticsManager
import app.cache.EnvironmentRepository
import app.datasource.GozioDataService
import com.prinelio.client.data.model.api.banner.BannerMessage
import retrofit2.Call
import retrofit2.Response

class BannerPollingHelper(private val apiService: GozioDataService,
                          private val environmentRepository: EnvironmentRepository): PollingHelper<BannerMessage?>("banner") {

    /**
     * When the reply has no body, bannerId is tracked as an empty string.
     */
    override fun onResponse(response: Response<BannerMessage?>) {
        AnalyticsManager.tracker.track(
            "BannerMessageCheck", mapOf(
                "bannerId" to (response.body()?.id ?: ""),
                "responseCode" to response.raw().code
            ))
        super.onResponse(response)
    }

    override suspend fun fetchUrl(): String? {
        val environment = environmentRepository.getActiveEnvironment()
        return environment?.bannerUrl
    }

    /**
     * Gets an etag from poll only once a banner value is already held.
     */
    override fun fetch(url: String, etag: String?): Call<BannerMessage?> {
        return apiService.getBannerMessage(url, etag)
    }
}
