/*
 * When the activity's context becomes available, casts its generated component to NorbeVikInjector
 * and injects the activity as a NorbeVikActivity.
 */
package nav

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.nav.Hilt_NorbeVikActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import app.norbevik.NorbeVikInjector

/** Injects the activity once, when its context is available. */
class IndoorNavContextAvailableListener(private val activity: Hilt_NorbeVikActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            // Set before injecting, so a repeated callback, even one made during injection, finds
            // the flag already true.
            activity.injected = true
            (activity.generatedComponent() as NorbeVikInjector).injectNorbeVikActivity(activity as NorbeVikActivity)
        }
    }
}
