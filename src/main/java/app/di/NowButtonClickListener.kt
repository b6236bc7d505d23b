/*
 * Any button press stores "now" in the shared reference, sends version info for the activity, then
 * has the application dismiss the dialog.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication
import com.prinelio.client.ui.base.BaseActivity
import kotlin.jvm.internal.Ref

class NowButtonClickListener(
  private val button: Ref.ObjectRef<String?>,
  private val app: GZApplication,
  private val activity: BaseActivity
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    button.element = "now"
    app.appPresenter.sendVersionInfo(activity)
    // The dialog must be non-null here; a null dialog throws before dismissal.
    app.dismissDialogSafely(activity, dialog!!)
  }
}
