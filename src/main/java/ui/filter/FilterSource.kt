package ui.filter

/**
 * Interface for communicating with a source of filters.
 */
interface FilterSource<T> {
    /**
     * Fetch the filters
     */
    fun getFilters()
}
