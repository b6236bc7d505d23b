// Generated-form view binding for R.layout.appointment.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Typed references to the views of the appointment screen, under a LinearLayout root. The
 * constructor is private, so instances come only from inflate or bind, and every field is final.
 */
public final class AppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addToCalendarButton;

  @NonNull
  public final ImageView appointmentHeaderImage;

  @NonNull
  public final ScrollView appointmentScrollView;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final LinearLayout dateTimeGroup;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout providerGroup;

  @NonNull
  public final TextView providerText;

  @NonNull
  public final MaterialButton routeButton;

  /**
   * BasicToolbar is a custom view type. bind assigns the found view to it through the generic
   * return of findChildViewById, so a view of another type with this id throws ClassCastException
   * at that assignment.
   */
  @NonNull
  public final BasicToolbar toolbar;

  /**
   * Private because bind supplies every argument after its null checks.
   */
  private AppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addToCalendarButton, @NonNull ImageView appointmentHeaderImage,
      @NonNull ScrollView appointmentScrollView, @NonNull MaterialButton callButton,
      @NonNull LinearLayout dateTimeGroup, @NonNull TextView dateTimeText,
      @NonNull TextView locationText, @NonNull LinearLayout providerGroup,
      @NonNull TextView providerText, @NonNull MaterialButton routeButton,
      @NonNull BasicToolbar toolbar) {
    this.rootView = rootView;
    this.addToCalendarButton = addToCalendarButton;
    this.appointmentHeaderImage = appointmentHeaderImage;
    this.appointmentScrollView = appointmentScrollView;
    this.callButton = callButton;
    this.dateTimeGroup = dateTimeGroup;
    this.dateTimeText = dateTimeText;
    this.locationText = locationText;
    this.providerGroup = providerGroup;
    this.providerText = providerText;
    this.routeButton = routeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so root layout params that
   * need a parent are not applied.
   */
  @NonNull
  public static AppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the binding's root is the layout's own root. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds eleven required views under rootView in declaration order and stops at the first one
   * missing.
   */
  @NonNull
  public static AppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup keeps the failed id available after the break, so one throw
    // below serves all eleven checks.
    missingId: {
      id = R.id.addToCalendarButton;
      MaterialButton addToCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarButton == null) {
        break missingId;
      }

      id = R.id.appointmentHeaderImage;
      ImageView appointmentHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHeaderImage == null) {
        break missingId;
      }

      id = R.id.appointmentScrollView;
      ScrollView appointmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentScrollView == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.dateTimeGroup;
      LinearLayout dateTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeGroup == null) {
        break missingId;
      }

      id = R.id.dateTimeText;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.providerGroup;
      LinearLayout providerGroup = ViewBindings.findChildViewById(rootView, id);
      if (providerGroup == null) {
        break missingId;
      }

      id = R.id.providerText;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.routeButton;
      MaterialButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast to LinearLayout is the last check.
      return new AppointmentBinding((LinearLayout) rootView, addToCalendarButton,
          appointmentHeaderImage, appointmentScrollView, callButton, dateTimeGroup, dateTimeText,
          locationText, providerGroup, providerText, routeButton, toolbar);
    }
    // For example, a layout without a callButton produces "Missing required view with ID: "
    // followed by the package name and ":id/callButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
