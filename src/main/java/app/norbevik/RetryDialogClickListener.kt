/*
 * Dialog click handler that shows the fragment's empty state whichever button was pressed.
 */
package app.norbevik

import android.content.DialogInterface

class RetryDialogClickListener(
    private val fragment: NorbeVikFragment
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        fragment.showEmpty()
    }
}
