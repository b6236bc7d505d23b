/*
 * Injects the availability detail activity's members when its context becomes available, through
 * its generated component cast to AvailabilityInjector; the activity's injected flag makes later
 * calls do nothing.
 */
package detailsupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.availability2.AvailabilityInjector;
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity;
import com.prinelio.client.ui.availability.details.Hilt_AvailabilityDetailActivity;

public final class AvailabilityDetailActivityInjectCallback implements OnContextAvailableListener {
  public final Hilt_AvailabilityDetailActivity activity;

  public AvailabilityDetailActivityInjectCallback(Hilt_AvailabilityDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so a repeated context callback cannot inject the
      // activity a second time.
      activity.injected = true;
      ((AvailabilityInjector) activity.generatedComponent()).injectAvailabilityDetailActivity((AvailabilityDetailActivity) activity);
    }
  }
}
