/*
 * Runs the one-time injection of a TorbeTecActivity when its context becomes available, casting
 * the activity's generated component to TorbeTecInjector.
 */
package torbetec;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.providers.detail.TorbeTecActivity;
import com.prinelio.client.ui.providers.detail.Hilt_TorbeTecActivity;


/**
 * Injects the TorbeTecActivity once, when its context first becomes available.
 */
public final class TorbeTecContextAvailableListener implements ContextAvailableListener {
    /**
     * The activity whose injected flag this listener reads and sets.
     */
    private final Hilt_TorbeTecActivity activity;

    public TorbeTecContextAvailableListener(Hilt_TorbeTecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        if (!activity.injected) {
            // The flag is set first, so any later callback does nothing.
            activity.injected = true;
            ((TorbeTecInjector) activity.generatedComponent()).injectTorbeTecActivity((TorbeTecActivity) activity);
        }
    }
}
