/*
 * Copies the received boolean into the fragment's searchFieldShown flag on each call.
 */
package app.mapsearch

class FlagToggleLambda(
    private val fragment: MapSearchFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.searchFieldShown = value
    }
}
