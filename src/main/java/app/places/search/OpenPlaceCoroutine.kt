package app.places.search

internal class OpenPlaceCoroutine constructor(
    val owner: PlaceSearchFragment,
    val placeId: Int
) {
    /**
     * All other openPlace arguments keep their defaults: no query, action or expand flag, and no
     * navigation.
     */
    suspend fun execute() {
        owner.openPlace(placeId)
    }

    /** Lets the callers run it as a block: `X(...)()`. */
    suspend operator fun invoke() = execute()
}
