// Generated-form view binding for R.layout.view_provider_capabilities_save_my_spot_page.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import widgetbinding.AppointmentCalendarBinding;

/**
 * Binds a LinearLayout root holding an included appointment calendar, a RecyclerView and a
 * TextView; only bind builds an instance, and only after finding all three.
 */
public final class ViewListTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included calendar is exposed as its own binding rather than as a View, so its inner views
   * are reached through it.
   */
  @NonNull
  public final AppointmentCalendarBinding appointmentCalendar;

  @NonNull
  public final RecyclerView availableSpotsList;

  @NonNull
  public final TextView noAvailableSpotsText;

  private ViewListTagBinding(@NonNull LinearLayout rootView,
      @NonNull AppointmentCalendarBinding appointmentCalendar,
      @NonNull RecyclerView availableSpotsList, @NonNull TextView noAvailableSpotsText) {
    this.rootView = rootView;
    this.appointmentCalendar = appointmentCalendar;
    this.availableSpotsList = availableSpotsList;
    this.noAvailableSpotsText = noAvailableSpotsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent; parent only supplies
    // layout params, and attaching happens below if asked.
    View root = inflater.inflate(R.layout.view_provider_capabilities_save_my_spot_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null one breaks out with id still set to it, so the
    // thrown message names exactly that view.
    missingId: {
      id = R.id.appointmentCalendar;
      View appointmentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCalendar == null) {
        break missingId;
      }
      // The found view is the root of the included layout, so its binding is built from it before
      // the next lookup runs.
      AppointmentCalendarBinding binding_appointmentCalendar = AppointmentCalendarBinding.bind(appointmentCalendar);

      id = R.id.availableSpotsList;
      RecyclerView availableSpotsList = ViewBindings.findChildViewById(rootView, id);
      if (availableSpotsList == null) {
        break missingId;
      }

      id = R.id.noAvailableSpotsText;
      TextView noAvailableSpotsText = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableSpotsText == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root view is not a LinearLayout.
      return new ViewListTagBinding((LinearLayout) rootView, binding_appointmentCalendar,
          availableSpotsList, noAvailableSpotsText);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
