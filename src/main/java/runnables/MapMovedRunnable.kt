package runnables

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

/**
 * Tells the map window's listener, on the UI thread, that the user moved the map.
 */
class MapMovedRunnable(
    private val fragment: IndoorMapWindowFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        fragment.listener?.onMapMoved()
    }
}
