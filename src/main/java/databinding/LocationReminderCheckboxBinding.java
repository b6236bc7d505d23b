// Generated-form view binding for R.layout.location_reminder_checkbox.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Gives typed access to a FrameLayout-rooted layout containing one CheckBox. The inflate overloads
 * produce the tree and pass it to bind. bind resolves the checkbox once and throws
 * NullPointerException naming the id if it is absent, so a built instance always holds both views.
 */
public final class LocationReminderCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the CheckBox view, not its checked state. Reading isChecked through it reflects the view
   * at the moment of the call.
   */
  @NonNull
  public final CheckBox dontAskAgainCheckbox;

  private LocationReminderCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox dontAskAgainCheckbox) {
    this.rootView = rootView;
    this.dontAskAgainCheckbox = dontAskAgainCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationReminderCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationReminderCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. addView below does the attach, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.location_reminder_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationReminderCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only lookup, so R.id.dontAskAgainCheckbox is the only id the exception below
      // can name.
      id = R.id.dontAskAgainCheckbox;
      CheckBox dontAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontAskAgainCheckbox == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a FrameLayout. It runs
      // after the lookup has succeeded.
      return new LocationReminderCheckboxBinding((FrameLayout) rootView, dontAskAgainCheckbox);
    }
    // Reached only by break; the stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
