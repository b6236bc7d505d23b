package scroll

/**
 * Runs suspending drag blocks.
 */
interface DragScope {
    /**
     * Runs [block] as a drag.
     */
    suspend fun drag(block: suspend AppointmentClickListener.() -> Unit)

}
