package debug.ui

import android.content.DialogInterface
import android.widget.EditText

/**
 * OK in the user name dialog: stores the entered name for path captures.
 */
class UserNameDialogListener(private val fragment: DebugFragment, private val editText: EditText) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.debugPresenter.onUserNameEntered(editText.text.toString())
    }
}

/**
 * Cancel in the capture warning: closes the dialog and leaves capture off.
 */
class DebugDialogCancelListener(private val fragment: DebugFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.debugPresenter.updatePcapStatus()
    }
}

/**
 * Cancel in the debug dialogs: closes the dialog.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
