/*
 * Handles the negative button of the location reminder dialog: it records that location was not
 * enabled in the shared refs and closes the dialog without checking settings.
 */
package mainscreen

import android.content.DialogInterface
import android.widget.CheckBox
import com.prinelio.client.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class ReminderDenyListener(private val enableRef: Ref.BooleanRef,
        private val askAgainRef: Ref.ObjectRef<Boolean?>,
        private val checkboxRef: Ref.ObjectRef<CheckBox?>,
        private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        enableRef.element = false
        askAgainRef.element = checkboxRef.element?.let { !it.isChecked }
        dialog?.dismiss()
        // Only a ticked checkbox clears the next check; null leaves it scheduled.
        if (askAgainRef.element == false) {
            activity.mainPresenter.clearNextLocationAwarenessCheck()
        }
    }
}
