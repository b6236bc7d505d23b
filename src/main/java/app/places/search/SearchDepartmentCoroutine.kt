package app.places.search

internal class SearchDepartmentCoroutine constructor(
    val owner: PlaceSearchFragment,
    val departmentId: String,
    val expand: Boolean
) {
    suspend fun execute() {
        // Goes through the presenter lookup instead of opening a fragment, and passes expand
        // through unchanged.
        owner.presenter.lookupPlace(departmentId, expand)
    }

    /** Lets the callers run it as a block: `X(...)()`. */
    suspend operator fun invoke() = execute()
}
