/*
 * Any button press stores "later" in the shared reference; the button index is ignored.
 */
package app.di

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class LaterButtonClickListener(
  private val button: Ref.ObjectRef<String?>
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    button.element = "later"
  }
}
