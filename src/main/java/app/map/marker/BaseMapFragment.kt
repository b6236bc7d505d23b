package app.map.marker

import app.mapsearch.MapSearchFragment
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.widget.toolbar.SearchToolbar

/**
 * The map search screen over a Google map: a chosen place is clicked on the map, a shown list
 * becomes the map's places, the sheet peek becomes the map's bottom padding, and reset panels
 * clear the map's selection.
 */
abstract class BaseMapFragment : MapSearchFragment() {

    abstract fun onPlaceClicked(place: Place)

    abstract fun showPlaces(places: List<Place>, recenter: Boolean)

    abstract fun clearMap()

    abstract fun selectMarker(position: Int, panelExpanded: Boolean)

    open fun SearchToolbar.setupSearchToolbar() {}

    override fun onPlaceSelected(place: Place) = onPlaceClicked(place)

    override fun showPlaceList(results: List<Place>, resetPanels: Boolean) = showPlaces(results, resetPanels)

    override fun setSheetPeek(offset: Int, bottom: Boolean) = selectMarker(offset, bottom)

    override fun resetPanels() = clearMap()

    override fun configureToolbar(toolbar: SearchToolbar) = toolbar.setupSearchToolbar()
}
