package analytics

import android.content.Context
import app.concurrency.Task
import component.AppComponent
import component.ComponentHolder
import component.ComponentModule
import component.LifecycleScopes

class PreferenceComponent(context: Context) {
    val preferences: AppComponent
    var settings: Task? = null
    var deviceId: String? = null

    init {
        // Locking the holder class means concurrent constructors create at most one
        // LifecycleScopes. context itself is used only when applicationContext is null.
        val scopes: LifecycleScopes = synchronized(ComponentHolder::class.java) {
            if (ComponentHolder.instance == null) {
                val ctx = context.applicationContext ?: context
                ComponentHolder.instance = LifecycleScopes(ComponentModule(ctx))
            }
            ComponentHolder.instance
        }
        preferences = scopes.provider.get() as AppComponent
    }
}
