/*
 * When the activity's context becomes available, casts its generated component to
 * RoutePreviewInjector and injects the activity, cast to RoutePreviewActivity.
 */
package routepreview

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.routepreview.Hilt_RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import app.routepreview.RoutePreviewInjector

/** Injects the activity once, when its context is available. */
class RoutePreviewContextAvailableListener(private val activity: Hilt_RoutePreviewActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The injected flag on the activity guards against a second injection if the callback runs
        // again.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as RoutePreviewInjector).injectRoutePreviewActivity(activity as RoutePreviewActivity)
        }
    }
}
