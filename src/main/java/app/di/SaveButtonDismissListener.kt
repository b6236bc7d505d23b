/*
 * On dismissal, logs the shared reference's button label, clears the shown-modal flag and drops
 * the stored end-of-life dialog.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication
import kotlin.jvm.internal.Ref

class SaveButtonDismissListener(
  val app: GZApplication,
  val button: Ref.ObjectRef<String?>,
) : DialogInterface.OnDismissListener {

  override fun onDismiss(di: DialogInterface?) {
    app.logUpdateModalButton(button.element)
    app.modalShown = false
    app.endOfLifeDialog = null
  }
}
