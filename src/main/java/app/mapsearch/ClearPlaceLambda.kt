/*
 * Clears the fragment's animatingView reference whenever this callback runs.
 */
package app.mapsearch

class ClearPlaceLambda(
    private val fragment: MapSearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.animatingView = null
    }
}
