package app.debug

/**
 * The ClickRouteListener kinds that the debug screens route to.
 */
internal object DebugDestination {
    /** ClickRouteListener kind 4: the network picker selects the model's network again. */
    const val ResetNetwork = 4
}
