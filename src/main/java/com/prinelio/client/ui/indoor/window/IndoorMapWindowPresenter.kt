/*
 * Holds the indoor map state that the window fragment reads, such as the site, focused location,
 * labels, marker filter and mode. It forwards location events from EventBus to the attached
 * IndoorMapPresenterCallback. The fragment registers it with EventBus in a full resumeMapView and
 * unregisters it in a full pause, so events only arrive while the map is resumed.
 */
package com.prinelio.client.ui.indoor.window

import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.LocationRepository
import app.cache.PcapManager as PcapRepository
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import app.map.model.LocationHolder
import app.places2.PlaceDetailProvider
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.place.MapLabel
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.base.BasePresenter

import org.greenrobot.eventbus.Subscribe

import indoormap.IndoorMapPresenterCallback

import logging.Logger

import org.greenrobot.eventbus.ThreadMode

import dagger.Lazy

class IndoorMapWindowPresenter(
    val environmentDataStash: EnvironmentDataStash,
    val locationRepository: LocationRepository,
    val manifestRepository: Lazy<ManifestRepository>,
    val pcapsRepository: PcapRepository,
    val placeSearchOrchestrator: PlaceDetailProvider,
    val placesRepository: PlacesRepository,
    val sharedPreferencesStash: SharedPreferencesStash
) : BasePresenter<IndoorMapPresenterCallback>() {
    // Presenter state
    var ignoreLocationUpdates: Boolean = false

    var mapMode: Int = 0

    var site: Site? = null
    var focusedLocation: MapLocation? = null

    /** Whether the self-guided landmark modal is shown over the map. */
    var isSelfGuidedModalVisible: Boolean = false
    /**
     * Must be set before the fragment's getMapLabel reads it, or the read throws.
     */
    lateinit var mapLabels: Map<MapLocation, MapLabel>
    /**
     * A null value means no marker filter; the fragment sets it from places.
     */
    var indoorMarkers: ArrayList<MapLocation>? = null

    // Manifest path with a trailing slash
    val basePath: String = environmentDataStash.manifestPath + "/"

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the view callback runs there without
     * blocking the poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationUpdateEvent(locationUpdateEvent: LocationHolder) {
        if (!ignoreLocationUpdates) {
            Logger.info("Location update event called. Map mode is ${this.mapMode}")
            // The event is dropped when no view is attached or while ignoreLocationUpdates is
            // true.
            if (view != null) {
                view!!.onLocationSelected(locationUpdateEvent.location)
            }
        }
    }
}
