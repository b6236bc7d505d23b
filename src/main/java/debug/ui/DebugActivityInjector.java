package debug.ui;

import com.prinelio.client.ui.debug.DebugActivity;

/**
 * The activity component is cast to this to inject a DebugActivity.
 */
public interface DebugActivityInjector {
    void injectDebugActivity(DebugActivity activity);
}
