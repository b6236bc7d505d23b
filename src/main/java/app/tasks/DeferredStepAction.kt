/*
 * Runs one of three deferred jobs picked by kind. It can post a ContextRunnable to the main thread
 * after a random delay, report completion through a CallbackRunner's callback, or pass a
 * navigation step and the map's current step list to an indoor map fragment's listener. Any kind
 * other than 0 or 1 takes the fragment branch.
 */
package app.tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import app.async.CallbackRunner
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import com.prinelio.map.GZMNavStepInfo
import startup.ContextRunnable
import java.util.Collections
import java.util.Random

/** Runnable deferred wrapper — stores a target, an argument, and an int key, dispatches by key. */
class DeferredStepAction(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val ctx = argument as Context
                // From API 28, createAsync gives a handler whose messages are not held back by
                // synchronization barriers.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt ranges over 0 to 999 and the delay falls
                // between 5000 and 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(ctx, 1), (nextInt + 5000).toLong())
            }
            1 -> {
                val callback = (target as CallbackRunner).callback
                Collections.emptyList<Any>()
                callback.onComplete()
            }
            else -> {
                val f = target as IndoorMapWindowFragment; val s = argument as GZMNavStepInfo
                val mapView = f.mapView
                // The listener is reached only when both the map view and its steps exist.
                // Otherwise the step is dropped silently.
                if (mapView != null) {
                    val navSteps = mapView.navSteps
                    if (navSteps != null) {
                        f.navigationListener?.onRouteUpdated(s, navSteps)
                    }
                }
            }
        }
    }
}
