package com.prinelio.client.ui.availability.network

import actions.AvailabilityMapView
import app.availability.LocationUtils
import app.cache.LocationRepository2 as AvailabilityRepository
import app.cache.LocationRepository
import app.cache.PlaceRepository
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import geo.distanceBetween
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ui.base.BasePresenter
import com.jhu.findmyway2.R
import dagger.Lazy

/**
 * Map screen state: camera, zoom, markers and the location currently selected.
 */
class AvailabilityMapPresenter(val locationRepository: LocationRepository, val availabilityRepository: AvailabilityRepository, val placesRepository: Lazy<PlaceRepository>) :
    BasePresenter<AvailabilityMapView>() {
    var lastLatLng : LatLng? = null
    var cameraPosition :CameraPosition? = null
    var lastZoom :Int = 0
    var selectedLocation : Location? = null

    /**
     * The icon depends on three things. Selection is matched by id, a waitTime above 0 picks the
     * solid variant, and the type picks the family. PRIMARY and any other type use the primary
     * care icons. With no selection, every marker gets an unselected icon.
     */
    fun getMarkerIcon(location: Location): Int =
        if (selectedLocation?.id == location.id) {
                if(location.waitTime>0) {
                    when (location.type) {
                        LocationTypeEnum.QUICKCARE -> R.drawable.ic_map_marker_quick_care_solid_clicked
                        LocationTypeEnum.URGENT -> R.drawable.ic_map_marker_urgent_care_solid_clicked
                        LocationTypeEnum.ER -> R.drawable.ic_map_marker_er_solid_clicked
                        else -> R.drawable.ic_map_marker_primary_care_solid_clicked
                    }
                } else {
                    when (location.type) {
                        LocationTypeEnum.QUICKCARE -> R.drawable.ic_map_marker_quick_clicked
                        LocationTypeEnum.URGENT -> R.drawable.ic_map_marker_urgent_clicked
                        LocationTypeEnum.ER -> R.drawable.ic_map_marker_er_clicked
                        else -> R.drawable.ic_map_marker_primary_care_clicked
                    }
                }
            } else {
                if(location.waitTime>0) {
                    when (location.type) {
                        LocationTypeEnum.QUICKCARE -> R.drawable.ic_map_marker_quick_care_solid
                        LocationTypeEnum.URGENT -> R.drawable.ic_map_marker_urgent_care_solid
                        LocationTypeEnum.ER -> R.drawable.ic_map_marker_er_solid
                        else -> R.drawable.ic_map_marker_primary_care_solid
                    }
                } else {
                    when (location.type) {
                        LocationTypeEnum.QUICKCARE -> R.drawable.ic_map_marker_quickcare
                        LocationTypeEnum.URGENT -> R.drawable.ic_map_marker_urgent_care
                        LocationTypeEnum.ER -> R.drawable.ic_map_marker_emergency
                        else -> R.drawable.ic_map_marker_primary_care
                    }
                }
            }

    val markerLocations = ArrayList<Location>()
    fun getLocationLabel(location: Location?, label: String): String {
        // Null location or type returns the label unchanged. The list presenter passes 0 here.
        return location?.type?.let { LocationUtils.helper.buildActionLink(it, label, 1) } ?: label
    }

    /** Width of the map in pixels; it sizes the area a search covers. */
    var mapWidthPixels = 0

    /**
     * The camera moved: its position and the map's width are kept, and searching here is offered
     * once the centre is more than 5 miles from the centre of the last search (the user when there
     * was none).
     */
    fun updateMapOnCameraMove(horizontalDistance: Int, verticalDistance: Int, position: CameraPosition) {
        cameraPosition = position
        mapWidthPixels = horizontalDistance
        val searchedCenter = lastLatLng ?: locationRepository.getLatLng()
        view?.showSearchHereButton(position.target.distanceBetween(searchedCenter) > 5.0)
    }

    /**
     * A location pin was tapped: its location becomes the selection, its pin is redrawn as
     * selected and its sheet opens.
     */
    fun locationClickedOnMap(locationMarker: Marker) {
        val location = markerLocations.find { LatLng(it.lat, it.lng) == locationMarker.position } ?: return
        locationMarker.tag = location.id
        selectedLocation = location
        view?.showLocationInfo(locationMarker.position, location.id, getMarkerIcon(location), location.waitTime, false)
        view?.showLocationMarker(location)
    }

    /** The find-me button shows once the map is there. */
    fun setupButtonClickListeners() {
        view?.setMyLocationEnabled(true)
    }

    /**
     * The map is ready: the camera goes back to [lastPosition], or to the user at the default zoom.
     */
    /** Searches around the current camera position, as the refresh button does. */
    fun searchThisArea() = actions.CameraIdleUpdate(this)()

    fun onMapLoaded(lastPosition: CameraPosition?) {
        if (lastPosition != null) {
            view?.animateCamera(lastPosition.target, lastPosition.zoom, false)
        } else {
            view?.animateCamera(locationRepository.getLatLng(), animate = false)
        }
    }
}
