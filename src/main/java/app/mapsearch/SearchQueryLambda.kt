/*
 * Passes each submitted text to the presenter as a search term.
 */
package app.mapsearch

class SearchQueryLambda(
    private val fragment: MapSearchFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.presenter.submitSearchTerm(text)
    }
}
