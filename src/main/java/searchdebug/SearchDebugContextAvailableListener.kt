/*
 * On context availability, injects the debug search activity by casting its generated component to
 * SearchDebugInjector and the activity to SearchDebugActivity.
 */
package searchdebug

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.prinelio.client.ui.debug.search.Hilt_SearchDebugActivity
import com.prinelio.client.ui.debug.search.SearchDebugActivity
import app.search.debug.SearchDebugInjector

/** Injects the activity once, when its context is available. */
class SearchDebugContextAvailableListener(private val activity: Hilt_SearchDebugActivity) : OnContextAvailableListener {
    /**
     * The Context argument is unused; the component and the injected flag both come from the
     * activity itself.
     */
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as SearchDebugInjector).injectSearchDebugActivity(activity as SearchDebugActivity)
        }
    }
}
