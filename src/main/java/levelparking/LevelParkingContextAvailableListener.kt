/*
 * Injects the level parking activity's members the first time its context becomes available. The
 * injected flag on the activity makes later callbacks do nothing. Meanwhile, the activity's
 * generated component is cast to the injector that takes this activity type.
 */
package levelparking

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.parking.level.Hilt_LevelParkingActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import dranonia.DranoNiaInjector

/** Injects the activity once, when its context is available. */
class LevelParkingContextAvailableListener(private val activity: Hilt_LevelParkingActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as DranoNiaInjector).injectLevelParkingActivity(activity as LevelParkingActivity)
        }
    }
}
