/*
 * Injects the appointment activity's members when its context becomes available, through the
 * injector interface that its generated component is cast to.
 */
package appointmentsupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.actions.ActionsActivityInjector;
import com.prinelio.client.ui.appointment.AppointmentActivity;
import com.prinelio.client.ui.appointment.Hilt_AppointmentActivity;

public final class AppointmentClickListener implements OnContextAvailableListener {
  public final Hilt_AppointmentActivity activity;

  public AppointmentClickListener(Hilt_AppointmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag lives on the activity, so only the first call injects: it is set before injecting,
    // and every later call finds it set and skips.
    if (!activity.injected) {
      activity.injected = true;
      ((ActionsActivityInjector) activity.generatedComponent()).injectAppointmentActivity((AppointmentActivity) activity);
    }
  }
}
