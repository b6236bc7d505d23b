// Generated-form view binding for R.layout.view_pcap_user_experience_dialog.
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the view_pcap_user_experience_dialog layout: a LinearLayout root with a message text and
 * no and yes buttons, located once in bind and then exposed as fields.
 */
public final class ViewPcapUserExperienceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  /**
   * Private, so bind is the only way to build one, and it does so only once all three views exist.
   */
  private ViewPcapUserExperienceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.message = message;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcapUserExperienceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPcapUserExperienceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the call returns the layout's root, not the parent. It is
    // added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pcap_user_experience_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPcapUserExperienceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so when a lookup breaks out it still holds the id that
    // could not be found.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noButton;
      // If message exists but noButton does not, the search stops here and yesButton is never
      // looked up.
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout.
      return new ViewPcapUserExperienceDialogBinding((LinearLayout) rootView, message, noButton,
          yesButton);
    }
    // Example: a missing noButton gives a message ending in the full resource name of
    // R.id.noButton, of the form package:id/noButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
