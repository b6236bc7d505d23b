/*
 * Declares the navigation and UI calls that screens and listeners make on their host activity,
 * covering messages and dialogs, route and parking navigation, tab switching, map refresh and
 * download progress. It holds no state and fixes no call order, so each implementing activity
 * decides how these requests run.
 */
package app.navigation

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import com.prinelio.client.data.model.local.parking.ParkingType
import com.prinelio.client.data.model.local.parking.SavedParking

/**
 * Navigation and UI actions implemented by activities
 */
interface ActivityActions {
    fun startParkingNavigation(placeId: Int, parkingRouteDetail: ParkingRouteDetail)
    fun showMessage(title: String, icon: Int, message: String, action: String?)
    fun showFindingYouDialog()
    fun showParkingTypeDialog(
        mapLevelId: Int, siteName: String, parkingType: ParkingType,
        poiName: String, hasStairsOrElevator: Boolean
    )

    fun openPlaceUrl(obj: String, detail: Int)
    /**
     * detail is nullable, so a route can be started with or without a parking route detail.
     */
    fun startRoute(bool: Boolean, obj: String, place: Place, detail: ParkingRouteDetail?)
    fun showOptionalRedirectDialog(obj: String, detail: Int, obj2: String, detail2: Int, obj3: String, obj4: String?)
    fun navigateToLocation(location: LatLng, name: String?, poiId: Int?, displayName: String?)
    fun setFavorite(detail: Int, bool: Boolean)
    fun hideLoading()
    fun switchTab(detail: Int)
    fun showSettingsDialog()
    fun onTabSelected(detail: Int)
    fun refreshMap()
    fun showSaveParkingButton()
    fun showEmptyState()
    fun updateDownloadProgress(obj: Int)
    /**
     * Only detail, obj, obj2 and bool must be non-null; obj3, obj4 and latLng may be null.
     */
    fun navigateToRoutePreview(
        detail: Int, obj: SavedParking, obj2: String,
        bool: Boolean, obj3: Int?, obj4: String?, latLng: LatLng?
    )

    fun openSiteDetail(site: Site, poi: Poi, obj: String)
    /**
     * Both the Int and the ParkingRouteDetail are optional here.
     */
    fun showParkingInfo(obj: String, detail: Int?, detail2: ParkingRouteDetail?)
    fun showParkingUnavailableDialog(detail: Int, obj: String)
    fun showAlert(obj: String?)
    fun showRouteMenu()
}
