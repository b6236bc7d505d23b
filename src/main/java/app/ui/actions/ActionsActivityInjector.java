package app.ui.actions;

import com.prinelio.client.ui.appointment.AppointmentActivity;

/**
 * The activity's generated component is cast to this to inject a AppointmentActivity.
 */
public interface ActionsActivityInjector {
  void injectAppointmentActivity(AppointmentActivity appointmentActivity);
}
