/*
 * Builds a route preview for a destination given as a place id, a physician, or raw coordinates,
 * and publishes it through LiveData. Each routeTo method resolves the destination coordinates,
 * marker icon, stop names and an optional walking distance, then awaits the caller's deferred
 * parking directions and passes a DirectionsDisplay to publishDirections. publishDirections posts
 * the display twice: at once without a driving route, then again with origin, polyline and driving
 * summary once directions from the last known location arrive. getParkingDirections and
 * startParkingNavigation gate on the same three checks: a mapped site, saved parking on that same
 * site, and a distance to the parking POI.
 */
package com.prinelio.client.ui.routepreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cache.DirectionsRepository
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PhysicianRepository
import app.cache.PlaceRepository
import app.navigation.NavigationViewModel
import app.routepreview.RouteLoader
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.google.directions.GDirection
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMGeoLocationData
import com.jhu.findmyway2.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.roundToInt
import timber.log.Timber

class RoutePreviewViewModel(
    private val state: SavedStateHandle,
    private val favoritesRepository: FavoritesStore,
    private val googleLocationRepository: DirectionsRepository,
    private val locationRepository: LocationRepository,
    private val parkingRepository: ParkingStore,
    private val physiciansRepository: PhysicianRepository,
    private val placesRepository: PlaceRepository,
    private val routingRepository: MapParkingFinder
) : NavigationViewModel() {

    /**
     * Set only by routeToPlace, before the place is looked up, so it is set even when that place
     * is not found; the other routeTo methods leave it unchanged.
     */
    var lastRoutedPlaceId: Int? = null
    /** The screen's arguments: placeId, practiceLocation, or latitude, longitude and routingPlaceName. */
    val savedState: SavedStateHandle get() = state
    /**
     * Receives up to two values per route, the bare destination first and then the version with
     * driving route data.
     */
    val directionsDisplay = MutableLiveData<DirectionsDisplay>()
    /**
     * Written by publishDirections from stop2Name, then stop1Name, else an empty string.
     */
    var destinationName = ""
    val placeNavigation = MutableLiveData<PlaceNavigation>()
    /**
     * Assigned only by startParkingNavigation, and only on the path where it returns true.
     */
    val parkingNavigation = MutableLiveData<ParkingNavigation>()

    /**
     * Loading begins as soon as the view model exists; RouteLoader gets the coroutine scope and
     * this view model.
     */
    init {
        viewModelScope.launch {
            RouteLoader(this, this@RoutePreviewViewModel).load()
        }
    }

    /**
     * Returns null at the first failed check: not on a mapped site, no saved parking, parking on
     * another site, no distance to the parking POI, or no routed geo location. On success the POI
     * name may still be null while the distance text is set.
     */
    suspend fun getParkingDirections(): DirectionsToParking? {
        val location: GZMLocation = locationRepository.latestLocation
        if (!location.onMappedSite()) {
            return null
        }
        // Get saved parking
        val parking: SavedParking = parkingRepository.loadParking() ?: return null
        val poiLocation = parking.poiLocation
        if (location.siteId != poiLocation.mapSiteId) { // not on same campus
            return null
        }
        if (!routingRepository.hasDistanceToPoi(location, poiLocation)) {
            return null
        }
        // The routed geo location supplies the distance that formatDistance turns into text.
        val geoLocationData = fetchGeoLocation(poiLocation)
        if (geoLocationData == null) {
            return null
        }
        val poiName: String? = placesRepository.getPoiNameByLocation(poiLocation)
        val directions = formatDistance(geoLocationData)
        return DirectionsToParking(poiName, directions)
    }

    /**
     * Unpacks the site, building, floor and key of a map location into one routing lookup; null
     * means no route was found.
     */
    private fun fetchGeoLocation(location: MapLocation): GZMGeoLocationData?
        = routingRepository.getGeoLocationForRouteToPOI(
            location.mapSiteId, location.mapBuildingId, location.mapFloorId, location.mapKey
        )
    
    /**
     * Rounds the distance to whole feet and estimates walking time. For example, 1000 feet gives
     * 1000 / 4.4 = 227.3 seconds, 3.79 minutes, ceiled to 4, so the result is "1000 feet, 4 mins".
     * A zero distance gives "0 feet, 0 mins".
     */
    private fun formatDistance(geoLocationData: GZMGeoLocationData): String {
        val feet = geoLocationData.distance.roundToInt()
        // walking speed of 4.4 feet per second
        val minutes = ceil(feet / 4.4f/60.toDouble()).toInt()
        val timeString = if (minutes < 60) {
            minutes.toString() + if (minutes == 1) " min" else " mins"
        } else {
            // Integer division truncates, so 119 minutes shows as "1 hour" and 120 as "2 hours".
            val hours = minutes / 60
            hours.toString() + if (hours == 1) " hour" else " hours"
        }
        return "$feet feet, $timeString"
    }

    /**
     * Prefers the building's default destination POI and its richer indoor routing. If there is no
     * default id, or that POI is not found, it falls back to the building's navigation coordinates
     * with a green marker.
     */
    private suspend fun routeToBuilding(building: Building, directionsToParking: Deferred<DirectionsToParking?>) {
        val placeId = building.defaultDestinationPlaceId
        if (placeId != null) {
            // The return inside let exits routeToBuilding, so the fallback below runs only when no
            // POI was routed.
            placesRepository.getPoiById(placeId)?.let { routeToPoi(it, directionsToParking); return }
        }
        // Building without default place. Only route to main coordinates.
        val destLatLng: LatLng = building.externalNavCoordinates
        val parking: DirectionsToParking? = directionsToParking.await()
        publishDirections(DirectionsDisplay(destLatLng, R.drawable.ic_map_marker_green, parking, building.name))
    }

    /**
     * Used for bare coordinates; the given name becomes stop1Name, and no walking distance is
     * added.
     */
    suspend fun routeToLocation(dest: LatLng, name: String?, directionsToParking: Deferred<DirectionsToParking?>) {
        val parking: DirectionsToParking? = directionsToParking.await()
        publishDirections(DirectionsDisplay(dest, R.drawable.ic_map_marker_green, parking, name))
    }

    /**
     * The place is added to recents before the lookup, so an unknown id is still recorded.
     */
    suspend fun routeToPlace(placeId: Int, directionsToParking: Deferred<DirectionsToParking?>) {
        lastRoutedPlaceId = placeId
        favoritesRepository.addRecentPlace(placeId)
        val place: Place? = placesRepository.getPlaceById(placeId, false)
        // A null place or an unhandled subtype publishes nothing and never awaits the parking
        // deferred.
        place?.let { when (it) {
            is Site -> routeToSite(it, directionsToParking)
            is Building -> routeToBuilding(it, directionsToParking)
            is Poi -> routeToPoi(it, directionsToParking)
            else -> Timber.w("This is not a place type that should be routed to.")
        }}
    }
    
    /**
     * With a map location and a routed geo location, the destination is the routed point, shown
     * with a blue marker, the walking distance and a first stop name. Otherwise it falls back to
     * the POI's own coordinates with a green marker.
     */
    private suspend fun routeToPoi(poi: Poi, directionsToParking: Deferred<DirectionsToParking?>) {
        val mapLocation = poi.mapLocation
        if (mapLocation != null) {
            val location = locationRepository.latestLocation
            Timber.i("Calculating route from ${location.coreLatitude}, ${location.coreLongitude}, valid=${location.validCore} to ${mapLocation.mapSiteId}, ${mapLocation.mapBuildingId}, ${mapLocation.mapFloorId}, ${mapLocation.mapKey}")
            val geoLocationData = fetchGeoLocation(mapLocation)
            if (geoLocationData != null) {
                val loc = geoLocationData.location
                Timber.i("Outdoor route to ${loc.coreLatitude}, ${loc.coreLongitude}")
                val site = placesRepository.getSiteById(mapLocation.mapSiteId)
                // The first stop name is the site name when the user is not on site for this POI.
                // On site, it is the building name, read from the placesByLocation cache keyed by
                // site and building or else from placeDao. A cached entry that is not a Building
                // gives null, and an unknown site also gives null.
                val imaginedSite = site?.let {
                        if (!locationRepository.isOnSiteFor(poi)) {
                            site.name
                        } else {
                            val location = MapLocation(mapLocation.mapSiteId, mapLocation.mapBuildingId)
                            if (placesRepository.placesByLocation.containsKey(location)) {
                                val place = placesRepository.placesByLocation[location]
                                if (place is Building) place.name else null
                            } else placesRepository.placeDao.getBuildingName(mapLocation.mapSiteId, mapLocation.mapBuildingId)
                        }
                }
                val destLatLng = LatLng(loc.coreLatitude, loc.coreLongitude)
                val parking: DirectionsToParking? = directionsToParking.await()
                publishDirections(DirectionsDisplay(destLatLng, R.drawable.ic_hospital_marker_blue, parking, imaginedSite, poi.name, formatDistance(geoLocationData)))
                return
            }
        }
        // Indoor routing not available, only route to main coordinates.
        val destLatLng: LatLng = placesRepository.getPoiCoordinates(poi) ?: return
        val parking: DirectionsToParking? = directionsToParking.await()
        publishDirections(DirectionsDisplay(destLatLng, R.drawable.ic_map_marker_green, parking, poi.name))
    }

    /**
     * A physician without a practice location returns before awaiting parking, so no display is
     * posted.
     */
    suspend fun routeToPhysician(physicianId: Int, directionsToParking: Deferred<DirectionsToParking?>) {
        val practiceLocation: PracticeLocation? = physiciansRepository.physicianDao.getLocation(physicianId)
        if (practiceLocation == null) {
            return
        }
        val destLatLng: LatLng = practiceLocation.destinationCoordinates
        val parking: DirectionsToParking? = directionsToParking.await()
        publishDirections(DirectionsDisplay(destLatLng, R.drawable.ic_map_marker_green, parking, practiceLocation.name))
    }

    /**
     * The marker is blue only for sites with navigation enabled, and only those sites look up a
     * default destination. That place's name becomes the second stop even when no routed geo
     * location is found. When one is found, it replaces the site's navigation coordinates and adds
     * a walking distance.
     */
    private suspend fun routeToSite(site: Site, directionsToParking: Deferred<DirectionsToParking?>) {
        var destLatLng = site.externalNavCoordinates
        val markerResId = if (site.navigationEnabled) R.drawable.ic_hospital_marker_blue else R.drawable.ic_map_marker_green
        val imaginedBuilding = site.name
        var destParentName: String? = null
        var walkingDirections: String? = null
        val placeId = if (site.navigationEnabled) site.defaultDestinationPlaceId else null
        if (placeId != null) {
            val place = placesRepository.getPlaceById(placeId, false)
            if (place != null) {
                destParentName = place.name
                val mapLocation = place.mapLocation
                if (mapLocation != null) {
                    val geoLocationData: GZMGeoLocationData? = fetchGeoLocation(mapLocation)
                    if (geoLocationData != null) {
                        val loc = geoLocationData.location
                        destLatLng = LatLng(loc.coreLatitude, loc.coreLongitude)
                        walkingDirections = formatDistance(geoLocationData)
                    }
                }
            }
        }
        val parking: DirectionsToParking? = directionsToParking.await()
        publishDirections(DirectionsDisplay(destLatLng, markerResId, parking, imaginedBuilding, destParentName, walkingDirections))
    }

    /**
     * The first post shows the destination at once. The second is made only when the last known
     * location has a positive timestamp and directions are returned. Otherwise the first post
     * stays as the final state.
     */
    private suspend fun publishDirections(displayedDirections: DirectionsDisplay) {
        destinationName = displayedDirections.stop2Name ?: displayedDirections.stop1Name ?: ""
        directionsDisplay.value = displayedDirections
        // Get an origin coordinate.
        val location: GZMLocation? = locationRepository.getLastKnownLocation()
        val originLatLng = if ((location?.coreTimeStamp ?: 0L) > 0L) {
            Timber.i("Last known location is lat=${location!!.coreLatitude} lng=${location.coreLongitude}")
            LatLng(location.coreLatitude, location.coreLongitude)
        } else null
        if (originLatLng == null) {
            return
        }
        val googleDirections: GDirection? = googleLocationRepository.getDirections(originLatLng, displayedDirections.destLatLng)
        if (googleDirections == null) {
            Timber.i("Failed to get Google directions")
            return
        }
        Timber.i("Successfully obtained Google directions")

        // Display directions on map.
        var polyline = emptyList<LatLng>()
        // Only the first route's first leg is used; the encoded polylines of its steps are decoded
        // and concatenated in order. If any part is missing, the polyline stays empty.
        googleDirections.routes.getOrNull(0)?.legs?.getOrNull(0)?.steps?.let { steps ->
            polyline = steps.flatMap { PolyUtil.decode(it.polyline.points) }
        }
        // Joins the leg's distance and duration text, separated by a comma, or null when there is
        // no leg.
        val drivingDirections = googleDirections.routes.getOrNull(0)?.legs?.getOrNull(0)?.let { leg -> "${leg.distance.text}, ${leg.duration.text}" }
        // Rebuilds the display with every earlier field kept and the origin, polyline and driving
        // summary added.
        directionsDisplay.value = DirectionsDisplay(displayedDirections.destLatLng, displayedDirections.destMarkerResId, displayedDirections.directionsToParking, displayedDirections.stop1Name,
            displayedDirections.stop2Name, displayedDirections.walkingDirections, originLatLng, polyline, drivingDirections)
    }

    /**
     * Repeats the checks of getParkingDirections and also needs the parking POI to resolve. Any
     * failure returns false and leaves parkingNavigation untouched.
     */
    suspend fun startParkingNavigation(destination: Destination): Boolean {
        val location: GZMLocation = locationRepository.latestLocation
        if (!location.onMappedSite()) {
            return false
        }
        // Get saved parking
        val parking: SavedParking = parkingRepository.loadParking() ?: return false
        val poiLocation = parking.poiLocation
        if (location.siteId != poiLocation.mapSiteId) { // not on same campus
            return false
        }
        if (!routingRepository.hasDistanceToPoi(location, poiLocation)) {
            return false
        }
        val poi = placesRepository.getPoiByLocation(poiLocation) ?: return false
        val site = placesRepository.getSiteForPlace(poi)
        // An unknown site or a null parking type becomes an empty string.
        val parkingType = site?.parkingType?.name ?: ""
        parkingNavigation.value = ParkingNavigation(parking, poi.id, parkingType, destination)
        return true
    }

    data class ParkingNavigation(val savedParking: SavedParking, val parkingPoiId: Int, val parkingType: String, val destination: Destination)

    /**
     * label and walkTime are read-only aliases of the two constructor fields.
     */
    data class DirectionsToParking(val parkingPoiName: String?, val parkingDirections: String) {
        val label: String? get() = parkingPoiName
        val walkTime: String get() = parkingDirections
    }

    data class PlaceNavigation(val destination: Destination, val destParentName: String?)
    
    /**
     * placeId is null when the destination is not a stored place.
     */
    data class Destination(val latLng: LatLng, val name: String?, val placeId: Int?)

    /**
     * The defaulted fields let the first, pre-directions post omit origin, polyline and driving
     * text; the getters below are aliases of the constructor fields.
     */
    data class DirectionsDisplay(val destLatLng: LatLng, val destMarkerResId: Int, val directionsToParking: DirectionsToParking?,
                                 val stop1Name: String?, val stop2Name: String? = null, val walkingDirections: String? = null,
                                 val originLatLng: LatLng? = null, val polylinePoints: List<LatLng> = emptyList(),
                                 val drivingDirections: String? = null) {
        val parking: DirectionsToParking? get() = directionsToParking
        val destinationName: String? get() = stop1Name
        val poiName: String? get() = stop2Name
        val poiWalkTime: String? get() = walkingDirections
        val driveTime: String? get() = drivingDirections
    }
}
