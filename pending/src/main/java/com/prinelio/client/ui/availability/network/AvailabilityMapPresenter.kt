package com.prinelio.client.ui.availability.network

import actions.AvailabilityMapView
import app.availability.LocationUtils
import app.cache.LocationRepository2 as AvailabilityRepository
import app.cache.LocationRepository
import app.cache.PlaceRepository
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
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
}
