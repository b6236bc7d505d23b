/*
 * Produces the image URL for a practice location. If the location names a place and that place has
 * an image URL, that URL is returned as is. Otherwise a static map URL is built. It is centred on
 * the location's display coordinates and sized from the thumbnail dimension and the screen
 * density. The map id comes from a string resource.
 */
package com.prinelio.client.ui.providers.detail.locations

import android.content.Context
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PhysicianRepository as PhysiciansRepository
import app.cache.PlaceRepository as PlacesRepository
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.ui.base.BasePresenter
import com.jhu.findmyway2.R
import javax.inject.Inject
import network.ServerHost
import app.location.detail.LocationsCallback

class PracticeLocationPresenter @Inject constructor(
    private val context: Context,
    val locationRepository: LocationRepository,
    val parkingRepository: ParkingStore,
    val physiciansRepository: PhysiciansRepository,
    private val placesRepository: PlacesRepository,
    val routingRepository: MapParkingFinder
) : BasePresenter<LocationsCallback>() {

//------------------------------------------------------------- Public Implementation Section -----------------------------------------------------

    suspend fun buildStaticMapUrl(location: PracticeLocation): String {
        val latLng = location.displayCoordinates
        val placeId = location.placeId

        // The early return inside the let skips building the map URL.
        placeId?.let {
            val place = placesRepository.getPlaceById(it.toInt(), false)

            place?.imageUrl?.let { imageUrl ->
                return imageUrl
            }
        }

        val resources = context.resources
        val metrics = resources.displayMetrics
        // Pixels are turned into density-independent units and enlarged by 1.3. Example: 96 px at
        // density 2.0 gives 48 × 1.3 = 62.4, which becomes 62.
        val size = (resources.getDimensionPixelSize(R.dimen.place_thumbnail_size) / metrics.density * 1.3).toInt()
        val mapStyleId = context.getString(R.string.map_style_id)

        // The request asks for a square image at zoom 15 with scale=2, and the whole address goes
        // through ServerHost.url before it is returned.
        return ServerHost.url("https://maps.googleapis.com/maps/api/staticmap" +
                "?center=${latLng.latitude},${latLng.longitude}&zoom=15&size=${size}x${size}&scale=2" +
                "&key=YOUR_API_KEY&map_id=${mapStyleId}")

    }
}
