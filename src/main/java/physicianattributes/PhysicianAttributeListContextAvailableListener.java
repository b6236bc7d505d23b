/*
 * Once the activity's context is available, casts its generated component to DetailInjector and
 * injects the activity through injectPhysicianAttributeListActivity; the cast to
 * PhysicianAttributeListActivity requires the Hilt base to be that subclass.
 */
package physicianattributes;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.providers.detail.attribute.PhysicianAttributeListActivity;
import com.prinelio.client.ui.providers.detail.attribute.Hilt_PhysicianAttributeListActivity;
import detail.DetailInjector;

/**
 * Injects the PhysicianAttributeListActivity once, when its context first becomes available.
 */
public final class PhysicianAttributeListContextAvailableListener implements ContextAvailableListener {
    private final Hilt_PhysicianAttributeListActivity activity;

    public PhysicianAttributeListContextAvailableListener(Hilt_PhysicianAttributeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        if (!activity.injected) {
            // The flag is set before injecting and is the activity's own field, so later calls
            // skip injection.
            activity.injected = true;
            ((DetailInjector) activity.generatedComponent()).injectPhysicianAttributeListActivity((PhysicianAttributeListActivity) activity);
        }
    }
}
