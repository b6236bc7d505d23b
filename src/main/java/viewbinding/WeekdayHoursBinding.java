// Generated-form view binding for R.layout.weekday_hours.
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the weekday_hours layout: a LinearLayout root with an hours text and a weekday label,
 * found once in bind.
 */
public final class WeekdayHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView weekdayLabel;

  /**
   * Private, so only bind creates instances, after both child views are found.
   */
  private WeekdayHoursBinding(@NonNull LinearLayout rootView, @NonNull TextView hoursText,
      @NonNull TextView weekdayLabel) {
    this.rootView = rootView;
    this.hoursText = hoursText;
    this.weekdayLabel = weekdayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekdayHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout's root comes back for bind; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.weekday_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdayHoursBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so a break leaves it on the view that is missing.
    missingId: {
      id = R.id.hoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.weekdayLabel;
      TextView weekdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type fails here.
      return new WeekdayHoursBinding((LinearLayout) rootView, hoursText, weekdayLabel);
    }
    // Example: with hoursText present but no weekdayLabel, the message ends in the full resource
    // name of R.id.weekdayLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
