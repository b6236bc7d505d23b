/*
 * Forwards the call to updateResultsHeight and returns its result unchanged.
 */
package app.mapsearch

class ResultsHeightLambda(
    private val fragment: MapSearchFragment
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.updateResultsHeight()
    }
}
