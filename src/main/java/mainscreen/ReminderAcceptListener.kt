/*
 * Handles the positive button of the location reminder dialog, writing the choice into refs shared
 * with the dismiss listener and then starting the location settings check.
 */
package mainscreen

import android.content.DialogInterface
import android.widget.CheckBox
import com.prinelio.client.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class ReminderAcceptListener(  private val enableRef: Ref.BooleanRef,
        private val askAgainRef: Ref.ObjectRef<Boolean?>,
        private val checkboxRef: Ref.ObjectRef<CheckBox?>,
        private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        enableRef.element = true
        // askAgain stays null without a checkbox; a ticked checkbox yields false, which clears the
        // scheduled check.
        askAgainRef.element = checkboxRef.element?.let { !it.isChecked }
        dialog?.dismiss()
        activity.checkLocationSettings()
        if (askAgainRef.element == false) {
            activity.mainPresenter.clearNextLocationAwarenessCheck()
        }
    }
}
