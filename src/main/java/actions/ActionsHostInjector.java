package actions;

import com.prinelio.client.ui.availability.network.AvailabilityActivity;

/**
 * The activity's generated component is cast to this to inject a AvailabilityActivity.
 */
public interface ActionsHostInjector {
  void injectAvailabilityActivity(AvailabilityActivity availabilityActivity);
}
