package deeplink

import android.app.Activity
import android.content.DialogInterface

/** The log-out dialog's confirm button: signs the user out of the EHR through the handler's manager. */
class LogOutClickListener(private val handler: DeepLinkHandler, private val activity: Activity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.ehrManager.logOut(activity)
    }
}

/** The log-out dialog was cancelled: reports that nothing was done. */
class CancelLogOutCallback(private val function: ((Boolean) -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        function?.invoke(false)
    }
}
