/*
 * Holds one presenter.showPlaceId call with its arguments captured at construction. The call then
 * runs later as a suspend block through execute or invoke.
 */
package app.places.search

internal class SearchPlaceCoroutine constructor(
    val owner: PlaceSearchFragment,
    val placeId: Int,
    val searchQuery: String?,
    val actionAndTitle: Pair<String, String>?,
    val expandPanelFlag: Boolean?,
    val startNavigation: Boolean
) {
    suspend fun execute() {
        owner.presenter.showPlaceId(
            placeId,
            searchQuery,
            actionAndTitle,
            expandPanelFlag,
            startNavigation
        )
    }

    /** Lets the callers run it as a block: `X(...)()`. */
    suspend operator fun invoke() = execute()
}
