package ui.filter

/**
 * Interface for communication between filter fragments, adapters, and callers.
 */
interface FilterListCallback<in T> {
    /**
     * Method called when filters are available
     *
     * @param filters the list of new filter items
     */
    fun showFilters(filters: List<T>, currentSelection: T?)

    /**
     * Method for logging a selected filter
     */
    fun logSelection(key: String?, value: String?)
}
