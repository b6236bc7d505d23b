/*
 * Resets the presenter's wasOnsite flag to false whenever the sheet it listens to is dismissed.
 */
package app.navigation

import android.content.DialogInterface
import com.prinelio.client.ui.base.BaseActivity

class SheetDismissListener(
    val activity: BaseActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        activity.baseActivityPresenter.wasOnsite = false
    }
}
