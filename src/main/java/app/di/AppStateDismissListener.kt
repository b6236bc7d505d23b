/*
 * Clears the shown-modal state on dismissal, logging no button and dropping the stored
 * not-supported dialog reference.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication

class AppStateDismissListener(
    val app: GZApplication,
) : DialogInterface.OnDismissListener {

  override fun onDismiss(di: DialogInterface?) {
    app.logUpdateModalButton(null)
    app.modalShown = false
    app.notSupportedDialog = null
  }
}
