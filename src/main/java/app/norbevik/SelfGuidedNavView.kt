package app.norbevik

import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.navigation.NavState
import com.prinelio.client.data.model.local.navigation.SelfGuidedStep
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.map.GZMPlaceMapId
import app.indoor.map.IndoorMapView

/**
 * View contract for self-guided indoor navigation.
 */
interface SelfGuidedNavView : IndoorMapView {
    /**
     * Show loading
     */
    fun showLoading()

    /**
     * Set whether it's cancelable
     */
    fun setCancelable(cancelable: Boolean)

    /**
     * Show error
     */
    fun showError(message: String)

    /**
     * Hide loading
     */
    fun hideLoading()

    /**
     * Show retry
     */
    fun showRetry()

    /**
     * Show params
     */
    fun showParams(params: Map<String, Any>)

    /**
     * Show summary
     */
    fun showSummary(summary: Map<String, Any>)

    /**
     * Show details
     */
    fun showDetails(details: Map<String, Any>)

    /**
     * Dismiss
     */
    fun dismiss()

    /**
     * Show title
     */
    fun showTitle(title: String)

    /**
     * Show a place image
     */
    fun showPlaceImage(place: Place, imageView: ImageView?)

    /**
     * Show badge
     */
    fun showBadge(favorites: Int?)

    /**
     * Show dialog
     */
    fun showDialog(message: String?, onOK: () -> Unit)

    /**
     * Set refreshing
     */
    fun setRefreshing(refreshing: Boolean)

    /**
     * Show empty
     */
    fun showEmpty()

    /**
     * Show notice
     */
    fun showNotice(message: String, provideAction: Boolean)

    /**
     * Set whether buttons are enabled
     */
    fun setButtonsEnabled(enabled: Boolean)

    /**
     * Set visible
     */
    fun setVisible(visible: Boolean)

    /**
     * Show progress
     */
    fun setProgressVisible(visible: Boolean)

    /**
     * Show steps
     */
    fun showSteps(steps: List<SelfGuidedStep>, endReached: Boolean)

    /**
     * Hide steps
     */
    fun hideSteps()

    /**
     * Show step title
     */
    fun showStepTitle(index: Int, titleText: String, complete: Boolean)

    /** Set whether a PCAP has been captured */
    fun setPcapReady(pcapReady: Boolean)

    /** Start navigation */
    fun startNavigation(
            startFloor: Int,
            endFloor: Int,
            mapKey: String,
            navState: NavState?,
            places: Array<GZMPlaceMapId>
    )

    /** Start rerouting */
    fun startRerouting(
            startFloor: Int,
            endFloor: Int,
            x: Float,
            y: Float,
            navState: NavState?,
            places: Array<GZMPlaceMapId>
    )

    /** Show route segment */
    fun showRouteSegment(fromIndex: Int, toIndex: Int, forward: Boolean)

    /** Show parking icon */
    fun showParking(parkingName: String,
                    location: LatLng,
                    parkingType: ParkingType
    )

    /** Show a landmark */
    fun showLandmark(landmark: Landmark?)

    /** Select floor */
    fun selectFloor(floor: Int)

    /** Clear route */
    fun clearRoute()
}
