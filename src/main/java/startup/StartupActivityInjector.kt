package startup

import com.prinelio.client.ui.startup.StartupActivity

/** Fills StartupActivity's @Inject fields (the activity component implements it). */
interface StartupActivityInjector {
    fun injectStartupActivity(activity: StartupActivity)
}
