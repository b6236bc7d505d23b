/*
 * Navigation contract for place search: open a place by id, or start a search. The defaults let
 * callers pass only the arguments they need.
 */
package app.places.search

interface PlaceSearchNavigator {
    fun openPlace(
        placeId: Int,
        query: String? = null,
        action: Pair<String, String>? = null,
        expandPanel: Boolean? = null,
        startNavigation: Boolean = false
    )

    fun openSearch(
        query: String? = null,
        action: Pair<String, String>? = null,
        placeId: Int? = null,
        expandPanel: Boolean? = null,
        startNavigation: Boolean = false
    )
}
