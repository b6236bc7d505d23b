// Generated-form view binding for R.layout.view_parking_dialog.
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds the views of the view_parking_dialog layout, a button, a message text and a title text,
 * all found once by bind. Instances come only from the static inflate and bind methods, because
 * the constructor is private.
 */
public final class RecyclerViewUtils implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button parkingDialogButton;

  @NonNull
  public final TextView parkingDialogMessage;

  @NonNull
  public final TextView parkingDialogTitle;

  /**
   * Called only from bind once all three children are found, so no field is ever null.
   */
  private RecyclerViewUtils(@NonNull FrameLayout rootView, @NonNull Button parkingDialogButton,
      @NonNull TextView parkingDialogMessage, @NonNull TextView parkingDialogTitle) {
    this.rootView = rootView;
    this.parkingDialogButton = parkingDialogButton;
    this.parkingDialogMessage = parkingDialogMessage;
    this.parkingDialogTitle = parkingDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate, with no parent and no attaching.
   */
  @NonNull
  public static RecyclerViewUtils inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewUtils inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the layout params the
    // parent produces while still returning the layout's own root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_parking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewUtils bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it on the first missing view, checked in the
    // order button, message, title.
    missingId: {
      id = R.id.parkingDialogButton;
      Button parkingDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogButton == null) {
        break missingId;
      }

      id = R.id.parkingDialogMessage;
      TextView parkingDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogMessage == null) {
        break missingId;
      }

      id = R.id.parkingDialogTitle;
      TextView parkingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogTitle == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws.
      return new RecyclerViewUtils((FrameLayout) rootView, parkingDialogButton,
          parkingDialogMessage, parkingDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
