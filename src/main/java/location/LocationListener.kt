package location

/**
 * Receives a device location result (ResultCallbacks hands it to the positioning service).
 */
interface LocationListener {
    fun onLocationResult(result: Any)
}
