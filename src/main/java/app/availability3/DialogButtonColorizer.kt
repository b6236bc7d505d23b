/*
 * Tints the text of an AlertDialog's positive, negative and neutral buttons with the primary color
 * through the app's color manager once the dialog is shown.
 */
package app.availability3

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.concurrency.AppEntryPoints
import com.jhu.findmyway2.R

class DialogButtonColorizer(private val dialog: AlertDialog) : DialogInterface.OnShowListener{
    /**
     * The buttons are read in onShow because AlertDialog creates them only when it is shown.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val colorManager = AppEntryPoints.colorManager(dialog.context)
        colorManager.tintTextView(dialog.getButton(DialogInterface.BUTTON_POSITIVE), R.color.primary)
        colorManager.tintTextView(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), R.color.primary)
        colorManager.tintTextView(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), R.color.primary)
    }
}
