package detail;

import com.prinelio.client.ui.providers.detail.attribute.PhysicianAttributeListActivity;

/**
 * The activity component is cast to this to inject a PhysicianAttributeListActivity.
 */
public interface DetailInjector {
    void injectPhysicianAttributeListActivity(PhysicianAttributeListActivity activity);
}
