package handlers

/**
 * A target that OnClickRouter hands a click to when no screen action matches.
 */
interface ActionHandler {
    fun onAction()
}
