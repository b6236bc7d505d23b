package indoor.map.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.mapsearch.MapSearchFragment
import app.places.search.PlaceSearchFragment
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.prinelio.client.ui.places.map.MapSearchPresenter
import com.prinelio.client.ui.widget.toolbar.SearchToolbar
import com.jhu.findmyway2.databinding.FragmentMapSearchBinding
import ui.color.ColorManager

/**
 * The map search screen as the indoor map builds on it: the search fragment's lifecycle handed on
 * as hooks (attachPresenter, setupViews, saveState, handleBackPress), the sheet peek as the map's
 * level, and the search state the indoor map reads.
 */
abstract class ColorSaveContinuation : MapSearchFragment(), IndoorMapWindowFragment.MapFragmentListener {

    /** The place panel shows the place the screen was opened for; kept across recreation. */
    var showingPlaceDetailResult = false

    /** The search's restored-state flag, which lives on the parent search fragment. */
    var hasSavedState: Boolean
        get() = searchFragment.hasSavedState
        set(value) {
            searchFragment.hasSavedState = value
        }

    /** The map's own back button: the same as a back press. */
    val activityCallback: ActivityCallback?
        get() = activity?.let { host -> ActivityCallback { host.onBackPressedDispatcher.onBackPressed() } }

    fun interface ActivityCallback {
        fun onBackClicked()
    }

    val bindingInternal: FragmentMapSearchBinding? get() = binding

    fun getMapSearchPresenterInternal(): MapSearchPresenter = presenter

    fun getPlaceSearchFragmentInternal(): PlaceSearchFragment = searchFragment

    fun getColorManagerInternal(): ColorManager = colorManager

    fun getFloorIndicatorInternal(): ColorSaveContinuation = this

    /** A spot-parking site's indicator opens spot parking for that site. */
    fun setFloorIndicator(context: Context, siteId: Int) = actionHandler.openSpotParking(context, siteId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter(savedInstanceState)
    }

    open fun attachPresenter(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }

    open fun setupViews(view: View, savedInstanceState: Bundle?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    open fun saveState(outState: Bundle) {
        outState.putBoolean("showingPlaceDetailResult", showingPlaceDetailResult)
    }

    override fun onBackPressed(): Boolean = handleBackPress()

    open fun handleBackPress(): Boolean = super.onBackPressed()

    override fun configureToolbar(toolbar: SearchToolbar) = toolbar.collapseToolbar()

    open fun SearchToolbar.collapseToolbar() {}

    /** Ends the search and drops its results. */
    open fun stopSearch() {
        presenter.clearSearch()
    }

    /** Shows the place in the place panel, sliding it in when [animate]. */
    fun showPlace(place: Place, animate: Boolean) = showPlacePanel(place, animate)

    override fun resetPanels() {
        showingPlaceDetailResult = false
    }

    override fun onPlaceSelected(place: Place) = showPlaceDetail(place)

    abstract fun showPlaceDetail(place: Place)

    override fun setSheetPeek(offset: Int, bottom: Boolean) = updateLevel(offset, bottom)

    /** The map keeps [level] pixels clear at its bottom for the panel. */
    abstract fun updateLevel(level: Int, animated: Boolean)

    override fun showPlaceList(results: List<Place>, resetPanels: Boolean) = focusPlaces(results, resetPanels)

    abstract fun focusPlaces(places: List<Place>, animated: Boolean)

    override fun onBuildingFloorChanged(buildingId: Int, floorId: Int, mapId: Int) =
        showDranoNiaBuilding(buildingId, floorId, mapId)

    abstract fun showDranoNiaBuilding(i: Int, i2: Int, i3: Int)
}
