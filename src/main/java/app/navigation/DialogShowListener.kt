/*
 * Tints the positive, negative and neutral buttons of an alert dialog with the primary colour once
 * it is shown. It runs on show because the dialog's buttons only exist after the dialog has been
 * displayed.
 */
package app.navigation

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.prinelio.client.ui.base.BaseActivity
import com.jhu.findmyway2.R

class DialogShowListener(
    val activity: BaseActivity,
    val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        activity.colorManager.tintTextView(positive, R.color.primary)
        val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        activity.colorManager.tintTextView(negative, R.color.primary)
        val neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        activity.colorManager.tintTextView(neutral, R.color.primary)
    }
}
