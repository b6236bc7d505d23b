/*
 * When run, passes a navigation event's type, code and text to the fragment's navigation listener,
 * and does nothing if none is set.
 */
package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment

internal class NavEventRunnable(
    private val fragment: IndoorMapWindowFragment,
    private val eventType: Int,
    private val eventCode: Int,
    private val text: String
) : Runnable {
    override fun run() {
        fragment.navigationListener?.onNavEvent(eventType, eventCode, text)
    }
}
