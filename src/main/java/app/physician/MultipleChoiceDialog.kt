/*
 * Shows a read-only list of strings under a title, with a single OK button that closes it.
 */
package app.physician

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jhu.findmyway2.R

/**
 * A dialog listing [items] under the title [titleResId], closed with OK.
 */
class MultipleChoiceDialog : DialogFragment() {
    /**
     * These are plain properties, not fragment arguments, so set them before showing the dialog;
     * one rebuilt by the fragment manager starts from these defaults.
     */
    var titleResId: Int = 0
    var items: Array<String> = emptyArray()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(titleResId)
            .setItems(items, null)
            .setPositiveButton(R.string.ok, null)
            .create()
}
