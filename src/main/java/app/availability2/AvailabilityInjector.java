package app.availability2;

import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity;

/**
 * The activity's generated component is cast to this to inject a AvailabilityDetailActivity.
 */
public interface AvailabilityInjector {
  void injectAvailabilityDetailActivity(AvailabilityDetailActivity availabilityDetailActivity);
}
