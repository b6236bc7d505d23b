package startup

import com.prinelio.client.ui.startup.DeepLinkActivity

/** Fills DeepLinkActivity's @Inject fields (the activity component implements it). */
interface DeepLinkActivityInjector {
    fun injectDeepLinkActivity(activity: DeepLinkActivity)
}
