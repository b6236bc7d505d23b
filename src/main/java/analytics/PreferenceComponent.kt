package analytics

import android.content.Context
import app.concurrency.Task
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

class PreferenceComponent(context: Context) {
    val preferences: SplitInstallManager
    var settings: Task? = null
    var deviceId: String? = null

    /** Host of the app-scheme links that open the Amwell feature module. */
    val amwellHost: String = "amwell"

    init {
        // The installed feature modules are read through Play's split install manager.
        preferences = SplitInstallManagerFactory.create(context)
    }
}
