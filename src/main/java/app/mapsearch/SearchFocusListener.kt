/*
 * On every focus change, ends query restoration and posts a peek height update for the results
 * panel. On gaining focus, it clears an active filter or else shows the search panel.
 */
package app.mapsearch

import android.view.View

class SearchFocusListener(
    private val fragment: MapSearchFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.restoringSearchQuery = false
        fragment.binding?.searchResultsPanel?.let(fragment::postPanelPeekHeight)
        if (hasFocus) {
            val presenter = fragment.presenter
            if (presenter.placeSearchOrchestrator.hasFilter()) {
                presenter.clearSearch()
            } else {
                presenter.view?.showSearchPanel()
            }
        }
    }
}
