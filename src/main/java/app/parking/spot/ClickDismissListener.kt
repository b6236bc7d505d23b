/*
 * Closes the dialog on click, then starts navigation to the entry's place by name and id when an
 * entry is present, and finishes the activity either way.
 */
package app.parking.spot

import android.app.Dialog
import android.view.View
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.base.BaseActivity

internal class ClickDismissListener(
    val dialog: Dialog,
    val placeEntry: Pair<String, Place>?,
    val activity: BaseActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.dialog.dismiss()
        if (this.placeEntry != null) {
            val place: Place = this.placeEntry.second
            activity.startNavigation(place.name, place.id)
        }
        activity.finish()
    }
}
