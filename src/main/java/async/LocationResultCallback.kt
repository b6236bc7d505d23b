package async

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.prinelio.client.ui.base.BaseActivity

/**
 * Result of the level parking screen started from the arrival dialog: when it saved the parking
 * and asks for it ("shouldDismissDialog"), the arrival dialog is closed.
 */
class LocationResultCallback(private val activity: BaseActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("shouldDismissDialog", false) == true
        ) {
            activity.arrivalDialog?.dismiss()
        }
    }
}
