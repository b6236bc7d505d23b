/*
 * Records "now" in the shared button reference before dismissing the dialog, so anything reading
 * that reference on dismissal sees it, then restarts the app.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication
import com.prinelio.client.ui.base.BaseActivity
import kotlin.jvm.internal.Ref

class ResumeDialogClickListener(
    val button: Ref.ObjectRef<String?>,
    val app: GZApplication,
    val activity: BaseActivity) : DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface, i: Int) {
    button.element = "now"
    app.dismissDialogSafely(activity, di)
    app.appPresenter.restartApp()
  }
}
