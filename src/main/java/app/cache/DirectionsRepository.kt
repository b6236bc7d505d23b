/*
 * Fetches directions between two coordinates and geocodes a postal code through GoogleMapsService.
 * Each call runs on the IO dispatcher inside runSuspendCatching, and getOrNull turns any failure
 * into null.
 */
package app.cache

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.google.directions.GDirection
import app.maps.GoogleMapsService
import network.NetworkFactory.runSuspendCatching
import kotlinx.coroutines.Dispatchers

class DirectionsRepository(
    private val apiService: GoogleMapsService,
) {
    private val cache = mutableMapOf<Any, GDirection>()

    suspend fun getDirections(origin:LatLng, destination: LatLng): GDirection?
    {
        return runSuspendCatching(Dispatchers.IO) {
            // Each coordinate is sent as "latitude,longitude" text, for example 39.3,-76.6.
            apiService.getDirections("YOUR_GOOGLE_MAPS_API_KEY", "${origin.latitude},${origin.longitude}", "${destination.latitude},${destination.longitude}")
        }
            .getOrNull()
    }

    /** The center of a postal code from Google geocoding; null when the lookup fails or finds nothing. */
    suspend fun getLocationForZip(zip: String): LatLng? =
        runSuspendCatching(Dispatchers.IO) {
            apiService.geocode("YOUR_GOOGLE_MAPS_API_KEY", "postal_code:$zip").execute().body()?.latLng
        }.getOrNull()
}
