package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.jhu.findmyway2.R

/**
 * Shows the message with an OK button; [onClosed] runs once the dialog is gone, however it closes.
 * The message travels in the arguments, so the fragment manager can make the dialog again (with
 * the no-argument constructor, which runs nothing when it closes).
 */
class MessageDialogFragment(
    message: String? = null,
    private val onClosed: () -> Unit = {}
) : DialogFragment() {
    init { arguments = bundleOf("message" to message) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed()
    }
}
