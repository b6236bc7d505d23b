/*
 * Injects the availability activity's members once its context is available: its generated
 * component, cast to ActionsHostInjector, fills them.
 */
package networksupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import actions.ActionsHostInjector;
import com.prinelio.client.ui.availability.network.AvailabilityActivity;
import com.prinelio.client.ui.availability.network.Hilt_AvailabilityActivity;

public final class AvailabilityActivityInjectCallback implements OnContextAvailableListener {
  public final Hilt_AvailabilityActivity activity;

  public AvailabilityActivityInjectCallback(Hilt_AvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The activity's injected flag is set before injecting, so any later callback skips a second
    // injection.
    if (!activity.injected) {
      activity.injected = true;
      ((ActionsHostInjector) activity.generatedComponent()).injectAvailabilityActivity((AvailabilityActivity) activity);
    }
  }
}
