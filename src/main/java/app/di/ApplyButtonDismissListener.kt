/*
 * On dismissal, logs whichever button label the shared reference holds at that moment, then clears
 * the shown-modal flag.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication
import kotlin.jvm.internal.Ref

class ApplyButtonDismissListener(
  val app: GZApplication,
  val button: Ref.ObjectRef<String?>,
) : DialogInterface.OnDismissListener {

  override fun onDismiss(di: DialogInterface?) {
    app.logUpdateModalButton(button.element)
    app.modalShown = false
  }
}
