/*
 * Injects a DebugActivity through its component, cast to DebugActivityInjector, when the
 * activity's context becomes available; the activity's public injected flag makes every later call
 * do nothing.
 */
package debug;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.debug.DebugActivity;
import com.prinelio.client.ui.debug.Hilt_DebugActivity;
import debug.ui.DebugActivityInjector;

/**
 * Injects the DebugActivity once, when its context first becomes available.
 */
public final class DebugContextAvailableListener implements ContextAvailableListener {
    private final Hilt_DebugActivity activity;

    public DebugContextAvailableListener(Hilt_DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        if (!activity.injected) {
            // Set before injecting, so any repeated call finds it already true.
            activity.injected = true;
            ((DebugActivityInjector) activity.generatedComponent()).injectDebugActivity((DebugActivity) activity);
        }
    }
}
