/*
 * Injects the main activity's members once, when its context first becomes available. The flag is
 * set before the injection call, so any later context callback skips it.
 */
package main

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.main.Hilt_MainActivity
import com.prinelio.client.ui.main.MainActivity
import mainscreen.MainScreenInjector

/** Injects the main activity once, when its context is available. */
class MainContextAvailableListener(private val activity: Hilt_MainActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as MainScreenInjector).injectMainActivity(activity as MainActivity)
        }
    }
}
