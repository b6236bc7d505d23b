// Generated-form view binding for R.layout.locating_user.
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Typed handles to the locating user layout: buttons, texts, a spinner and its frame, with the
 * root LinearLayout exposed a second time as locatingUserDialog. Only bind creates one.
 */
public final class LocatingUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantLocateTitleText;

  @NonNull
  public final FrameLayout dialogSpinner;

  @NonNull
  public final Button driveButton;

  /**
   * The same object as rootView, not a separate child; bind assigns it from the root.
   */
  @NonNull
  public final LinearLayout locatingUserDialog;

  @NonNull
  public final Button locatingUserDialogCancelButton;

  @NonNull
  public final ProgressBar locatingUserSpinner;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView orText;

  @NonNull
  public final Button walkButton;

  /**
   * Private, so every argument comes from bind, which has checked each child lookup for null.
   */
  private LocatingUserBinding(@NonNull LinearLayout rootView, @NonNull TextView cantLocateTitleText,
      @NonNull FrameLayout dialogSpinner, @NonNull Button driveButton,
      @NonNull LinearLayout locatingUserDialog, @NonNull Button locatingUserDialogCancelButton,
      @NonNull ProgressBar locatingUserSpinner, @NonNull TextView messageText,
      @NonNull TextView orText, @NonNull Button walkButton) {
    this.rootView = rootView;
    this.cantLocateTitleText = cantLocateTitleText;
    this.dialogSpinner = dialogSpinner;
    this.driveButton = driveButton;
    this.locatingUserDialog = locatingUserDialog;
    this.locatingUserDialogCancelButton = locatingUserDialogCancelButton;
    this.locatingUserSpinner = locatingUserSpinner;
    this.messageText = messageText;
    this.orText = orText;
    this.walkButton = walkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocatingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocatingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over parent with attach set to false gives the root matching layout parameters
    // without adding it. The addView below runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.locating_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocatingUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break reports the first missing view in this order. A
    // layout lacking both orText and walkButton reports orText.
    missingId: {
      id = R.id.cantLocateTitleText;
      // findChildViewById searches below rootView, never rootView itself, and a view of another
      // class under this id fails with ClassCastException.
      TextView cantLocateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cantLocateTitleText == null) {
        break missingId;
      }

      id = R.id.dialogSpinner;
      FrameLayout dialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpinner == null) {
        break missingId;
      }

      id = R.id.driveButton;
      Button driveButton = ViewBindings.findChildViewById(rootView, id);
      if (driveButton == null) {
        break missingId;
      }

      // The dialog view is the root itself, which findChildViewById would not return, so it is
      // taken by cast with no lookup. The cast throws ClassCastException for a non-LinearLayout
      // root before any later lookup runs.
      LinearLayout locatingUserDialog = (LinearLayout) rootView;

      id = R.id.locatingUserDialogCancelButton;
      Button locatingUserDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (locatingUserDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.locatingUserSpinner;
      ProgressBar locatingUserSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locatingUserSpinner == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.walkButton;
      Button walkButton = ViewBindings.findChildViewById(rootView, id);
      if (walkButton == null) {
        break missingId;
      }

      // Both rootView and locatingUserDialog receive the same view here. This line is reached only
      // after all eight child lookups succeed.
      return new LocatingUserBinding((LinearLayout) rootView, cantLocateTitleText, dialogSpinner,
          driveButton, locatingUserDialog, locatingUserDialogCancelButton, locatingUserSpinner,
          messageText, orText, walkButton);
    }
    // Only reached by a break; the numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
