/*
 * Declares what the navigation screen must implement. Through default methods, it forwards the
 * SelfGuidedNavView calls to those members, so an implementer writes only the screen's own names.
 * The forwarding keeps argument order, and it drops null landmarks and null badges.
 */
package app.norbevik

import android.widget.ImageView
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.navigation.NavState
import com.prinelio.map.GZMPlaceMapId

/**
 * The navigation screen as NorbeVikFragment shows it: the self-guided view contract plus the
 * screen's own steps, media, speech and arrival. The contract's calls that the screen names
 * otherwise are handed to those names here.
 */
interface NorbeVikContent : SelfGuidedNavView {
    fun showPcapUserExperienceDialog(finishAfterAnswer: Boolean)
    fun setMyLocationButtonVisible(isVisible: Boolean)
    fun vibrate()
    fun resumeMapRendering()
    fun talk(instructions: String)
    fun showMedia(displayedPlace: Place, floatingActionButton: ImageView?)
    fun hideMedia()
    fun showStep(index: Int)
    fun onLandmarkSelected(landmark: Landmark)
    fun hideSelfGuided(stepIndex: Int?)
    fun onMapLoaded(siteId: Int, buildingId: Int, floorId: Int)
    fun onNavigationClosed()
    fun showArrival()

    fun startNavigationToMapKey(
        mapBuildingId: Int,
        mapFloorId: Int,
        mapKey: String,
        state: NavState?,
        closedLandmarks: Array<GZMPlaceMapId>
    )

    fun startNavigationToPoint(
        mapBuildingId: Int,
        mapFloorId: Int,
        x: Float,
        y: Float,
        state: NavState?,
        closedLandmarks: Array<GZMPlaceMapId>
    )

    /**
     * The contract's first two ints are passed, in order, as the map building and floor ids.
     */
    override fun startNavigation(
        startFloor: Int,
        endFloor: Int,
        mapKey: String,
        navState: NavState?,
        places: Array<GZMPlaceMapId>
    ) = startNavigationToMapKey(startFloor, endFloor, mapKey, navState, places)

    /**
     * Rerouting targets a point, not a map key; x and y pass through unchanged.
     */
    override fun startRerouting(
        startFloor: Int,
        endFloor: Int,
        x: Float,
        y: Float,
        navState: NavState?,
        places: Array<GZMPlaceMapId>
    ) = startNavigationToPoint(startFloor, endFloor, x, y, navState, places)

    override fun showPlaceImage(place: Place, imageView: ImageView?) = showMedia(place, imageView)

    override fun showLandmark(landmark: Landmark?) {
        landmark?.let { onLandmarkSelected(it) }
    }

    /**
     * Passes no step index.
     */
    override fun hideSteps() = hideSelfGuided(null)

    /** [stepNumber] counts from 1; the steps pager counts from 0. */
    override fun showBadge(stepNumber: Int?) {
        // Badge 3 shows pager page 2; a null badge shows nothing.
        stepNumber?.let { showStep(it - 1) }
    }
}
