/*
 * Closes a dialog on click, with the constructor's argument order picking the path. With activity
 * first (type 0), activity.closeDialog does the work. With dialog first (type 1), the dialog is
 * dismissed and appViewModel.dialogShowing is set to false.
 */
package app.navigation

import android.app.Dialog
import android.view.View
import com.prinelio.client.ui.base.BaseActivity

class DialogDismissListener : View.OnClickListener {
    val type: Int
    val dialog: Dialog
    val activity: BaseActivity

    constructor(dialog: Dialog, activity: BaseActivity) {
        type = 1
        this.dialog = dialog
        this.activity = activity
    }

    constructor(activity: BaseActivity, dialog: Dialog) {
        type = 0
        this.activity = activity
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.closeDialog(dialog)
            else -> {
                dialog.dismiss()
                activity.appViewModel.dialogShowing = false
            }
        }
    }
}
