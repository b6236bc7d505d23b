package app.search.debug;

import com.prinelio.client.ui.debug.search.SearchDebugActivity;

/**
 * The activity component is cast to this to inject a SearchDebugActivity.
 */
public interface SearchDebugInjector {
    void injectSearchDebugActivity(SearchDebugActivity activity);
}
