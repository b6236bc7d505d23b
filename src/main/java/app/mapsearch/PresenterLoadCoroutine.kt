/*
 * Suspending entry point that has the given presenter load its type-ahead suggestions.
 */
package app.mapsearch

import com.prinelio.client.ui.places.map.MapSearchPresenter

suspend fun loadPresenterSuggestions(presenter: MapSearchPresenter) {
    presenter.loadTypeAheadSuggestions()
}
