package startup

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.startup.Hilt_StartupActivity

/** Injects the startup activity once its context is available (before onCreate's body runs). */
class StartupContextListener(private val activity: Hilt_StartupActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.injectOnce()
    }
}
