/*
 * On any button press, asks the application presenter to send version info for the held activity.
 */
package app.di

import android.content.DialogInterface
import com.prinelio.client.app.GZApplication
import com.prinelio.client.ui.base.BaseActivity

class ActivityDialogClickListener(
  private val app: GZApplication,
  private val activity: BaseActivity
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    app.appPresenter.sendVersionInfo(activity)
  }
}
