package startup

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.startup.Hilt_DeepLinkActivity

/** Injects the deep-link activity once its context is available. */
class ActivityContextListener(private val activity: Hilt_DeepLinkActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.injectOnce()
    }
}
