/*
 * Decline handler: dismisses the dialog if present, then reports the route state with hasPcap
 * false and enabled as unstable.
 */
package app.norbevik

import android.view.View
import androidx.appcompat.app.AlertDialog

class VoiceNavDeclineClickListener(
    private val dialog: AlertDialog?,
    private val fragment: NorbeVikFragment,
    private val enabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
        fragment.presenter.handleRouteState(
            hasPcap = false,
            unstable = enabled
        )
    }
}
