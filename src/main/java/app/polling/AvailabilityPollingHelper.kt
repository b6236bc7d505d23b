/*
 * Polls the active environment's availability URL for locations near the device, filters invalid
 * locations out of successful replies, and keeps the latest error text in lastErrorMessage for
 * callers to read. When no URL is configured, PollingHelper.poll clears the result without calling
 * fetch.
 */
package app.polling

import analytics.DateUtils
import app.availability.LocationUtils
import app.cache.EnvironmentRepository
import app.cache.LocationRepository
import app.datasource.GozioDataService
import com.prinelio.client.data.model.api.availability.Location
import retrofit2.Call
import retrofit2.Response

class AvailabilityPollingHelper(private val apiService: GozioDataService,
                                private val locationRepository: LocationRepository,
                                private val environmentRepository: EnvironmentRepository): PollingHelper<List<Location>>() {

    var lastErrorMessage: String? = null

    override fun fetch(url: String, etag: String?): Call<List<Location>?>  {
        val latLng = locationRepository.getLatLng()
        val date = DateUtils.currentDate()
        val time = DateUtils.currentTime()

        // Fixed default coordinates are sent whenever the device position lies inside the helper's
        // polygon.
        var lat: Double = 33.749
        var lng: Double = -84.388

        // A null location throws here; poll catches it and routes it to onError, which clears the
        // result and records the message.
        if (!LocationUtils.helper.isInPolygon(latLng!!.latitude, latLng!!.longitude)) {
            lat = latLng!!.latitude
            lng = latLng!!.longitude
        }
        return apiService.getLocations(url, lat, lng, 30, date, time)
    }

    override suspend fun fetchUrl(): String? {
        val environment = environmentRepository.getActiveEnvironment()
        return environment?.availabilityUrl
    }

    /**
     * Read by PollingHelper.onResponse after each success; the debug flag gives 60000 ms,
     * otherwise 900000 ms (15 minutes).
     */
    override val pollInterval: Long?
        get() =
            if (sharedPreferencesStash.isAvailabilityDebug) 60 * 1000L
            else 15 * 60 * 1000L

    override fun onError(e: Exception) {
        super.onError(e)
        lastErrorMessage = e.toString()
    }

    override fun onResponse(response: Response<List<Location>?>) {
        lastErrorMessage = null
        if (!response.isSuccessful()) {
            // The error body text is preferred; without one the HTTP status code, for example
            // "500", is stored.
            lastErrorMessage = response.errorBody()?.string() ?: response.raw().code.toString()
        }

        // Successful replies are rewrapped with the same status code around the filtered list, so
        // the base class stores only valid locations.
        val filteredResponse: Response<List<Location>?> = when {
            response.isSuccessful() -> {
                Response.success(
                    response.raw().code,
                    LocationUtils.helper.filterInvalidLocations(response.body())
                )
            }
            else -> Response.error(response.errorBody(), response.raw())
        }
        super.onResponse(filteredResponse)
    }
}
