// Generated-form view binding for R.layout.view_recents_header.
package app.view;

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
 * Typed handles to the recents header layout; only bind creates one, after confirming that each
 * required view exists.
 */
public final class RecentsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearRecentsButton;

  @NonNull
  public final TextView titleText;

  private RecentsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView clearRecentsButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clearRecentsButton = clearRecentsButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. The view is
    // added by hand, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recents_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing, so the message
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.clearRecentsButton;
      TextView clearRecentsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearRecentsButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new RecentsHeaderBinding((LinearLayout) rootView, clearRecentsButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
