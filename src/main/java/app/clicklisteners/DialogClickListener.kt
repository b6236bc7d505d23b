/*
 * Handles a dialog button click by reading the EditText text and routing it by type. Type 0 saves
 * it as the EHR server URL on an EHRLoginBaseActivity, and every other type shows it on a
 * DebugFragment's view as an error.
 */
package app.clicklisteners

import android.content.DialogInterface
import android.widget.EditText
import androidx.core.content.edit
import com.prinelio.client.ehr.EHRLoginBaseActivity
import debug.ui.DebugFragment

class DialogClickListener(
    val owner: Any,
    val editText: EditText,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if owner is not the class this type expects.
                owner as EHRLoginBaseActivity

                val input = editText.text.toString()
                val presenter = owner.presenter
                presenter.sharedPreferences.edit { putString("ehr_server_url", input) }
                val view1 = presenter.view
                view1?.onServerUrlChanged(input)
                dialog?.dismiss()
                return
            }
        }
        owner as DebugFragment

        val crashNotes = editText.text.toString()
        val presenter2 = owner.debugPresenter
        presenter2.view?.showError(crashNotes)

    }
}
