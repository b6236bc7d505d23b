/*
 * On context availability, casts the activity's generated component to HomeInjector and injects it
 * as a ProviderSearchActivity; the activity's injected flag, set before the call, makes later
 * callbacks do nothing.
 */
package providers;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.providers.ProviderSearchActivity;
import com.prinelio.client.ui.providers.Hilt_ProviderSearchActivity;
import ui.home.HomeInjector;

/**
 * Injects the ProviderSearchActivity once, when its context first becomes available.
 */
public final class ProviderSearchContextAvailableListener implements ContextAvailableListener {
    private final Hilt_ProviderSearchActivity activity;

    public ProviderSearchContextAvailableListener(Hilt_ProviderSearchActivity activity) {
        // Keeps the activity whose flag and component this listener reads.
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        if (!activity.injected) {
            activity.injected = true;
            ((HomeInjector) activity.generatedComponent()).injectProviderSearchActivity((ProviderSearchActivity) activity);
        }
    }
}
