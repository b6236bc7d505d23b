package app.search.debug;

import com.prinelio.client.ui.debug.search.SearchDebugActivity;

/**
 * Fills the injected members of a SearchDebugActivity; the activity component implements it.
 */
public interface SearchDebugInjector {
    void injectSearchDebugActivity(SearchDebugActivity activity);
}
