/*
 * Fetches nearby locations and single-location availability from the active environment's
 * availability URL, running the blocking calls on Dispatchers.IO. Failures of the request itself
 * are logged, and the methods then return an empty list or null. fetchNearbyLocations records the
 * requested coordinates in location, and fetchAvailability toggles isLoading around its request.
 */
package app.cache

import app.availability.LocationUtils
import app.datasource.GozioDataService

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location

import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

class LocationRepository2(val apiService: GozioDataService, val environmentRepository: EnvironmentRepository) {
    /**
     * Starting value, kept until fetchNearbyLocations reaches a request.
     */
    var location: LatLng = LatLng(33.749, -84.388)
    var isLoading = true

    suspend fun fetchNearbyLocations(
        latitude: Double,
        longitude: Double,
        error: Int?,
        text: String?,
        sessionId: String?
    ): List<Location> {
        var locations: List<Location> = emptyList()
        withContext(Dispatchers.IO) {
            try {
                val env = environmentRepository.getActiveEnvironment()
                val baseUrl = env?.availabilityUrl
                // Without an availability URL the method returns the empty list and leaves
                // location unchanged.
                if (baseUrl == null) return@withContext
                // Stored before the request, so the coordinates stay even if the call fails.
                location = LatLng(latitude, longitude)
                val response = apiService.getLocations(baseUrl, latitude, longitude, error, text, sessionId).execute()

                Logger.debug(("Nearby locations request completed with code: ${response.raw().code}"))
                // Codes other than 200 and 401 get no extra log and leave the list empty.
                when (response.raw().code) {
                    HttpURLConnection.HTTP_OK -> {
                        Logger.debug(response.raw().message)
                        locations = LocationUtils.helper.filterInvalidLocations(response.body())
                    }
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        Logger.error("Unauthorized Access!")
                    }
                }
            } catch (exception: Exception) {
                Logger.logException(exception)
            }
        }
        return locations
    }

    suspend fun fetchAvailability(
        id: Int,
        date: String?,
        text: String?
    ): Location? {
        // This local shadows the location property, so this method never changes the stored
        // LatLng.
        var location: Location? = null
        withContext(Dispatchers.IO) {
            val env = environmentRepository.getActiveEnvironment()
            val baseUrl = env?.availabilityUrl
            if (baseUrl != null) {
                try {
                    // isLoading turns true only when a base URL exists, yet it is cleared below on
                    // every path, including when none exists or the request throws.
                    isLoading = true
                    val response = apiService.getLocationAvailability(baseUrl, id.toString(), date, text).execute()
                    if (response.raw().code == HttpURLConnection.HTTP_OK){
                        location = response.body()
                    } else {
                        Logger.error("Error occurred fetching availability - ${response.errorBody()}")
                    }
                } catch (exception: Exception) {
                    Logger.logException(exception)
                }
            }
            isLoading = false
        }
        return location
    }
}
