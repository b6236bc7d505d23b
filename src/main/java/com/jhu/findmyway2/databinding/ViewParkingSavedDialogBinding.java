// Generated-form view binding for R.layout.view_parking_saved_dialog.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the saved parking dialog: a FrameLayout root and ten views under it, three buttons, three
 * images, two texts and two containers, all found once in bind.
 */
public final class ViewParkingSavedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final ImageView parkingBadgeIcon;

  /**
   * A FrameLayout under the root, looked up by id like the other views, not the root itself.
   */
  @NonNull
  public final FrameLayout parkingCard;

  @NonNull
  public final Button parkingDialogDoneButton;

  @NonNull
  public final TextView parkingDialogTitle;

  @NonNull
  public final ImageView parkingReminderIcon;

  @NonNull
  public final TextView returnToParkingText;

  /**
   * A ConstraintLayout found by id under the root; it is separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout savedParkingDialog;

  /**
   * Eleven parameters, root first and then the views in field order; private, so only bind creates
   * instances.
   */
  private ViewParkingSavedDialogBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull Button editButton, @NonNull ImageView levelImage,
      @NonNull ImageView parkingBadgeIcon, @NonNull FrameLayout parkingCard,
      @NonNull Button parkingDialogDoneButton, @NonNull TextView parkingDialogTitle,
      @NonNull ImageView parkingReminderIcon, @NonNull TextView returnToParkingText,
      @NonNull ConstraintLayout savedParkingDialog) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.levelImage = levelImage;
    this.parkingBadgeIcon = parkingBadgeIcon;
    this.parkingCard = parkingCard;
    this.parkingDialogDoneButton = parkingDialogDoneButton;
    this.parkingDialogTitle = parkingDialogTitle;
    this.parkingReminderIcon = parkingReminderIcon;
    this.returnToParkingText = returnToParkingText;
    this.savedParkingDialog = savedParkingDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingSavedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the dialog with no parent; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParkingSavedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the explicit addView below is the only attach
    // and the root is never added twice.
    View root = inflater.inflate(R.layout.view_parking_saved_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParkingSavedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups in field order, each leaving this block as soon as one comes back null; the
    // throw after the block is reached only that way.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.levelImage;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      // parkingBadgeIcon is looked up here in the dialog's own tree, separate from any other
      // layout's view with the same name.
      id = R.id.parkingBadgeIcon;
      ImageView parkingBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingBadgeIcon == null) {
        break missingId;
      }

      // A lookup may return a container as well as a widget; the result's type comes from this
      // variable.
      id = R.id.parkingCard;
      FrameLayout parkingCard = ViewBindings.findChildViewById(rootView, id);
      if (parkingCard == null) {
        break missingId;
      }

      id = R.id.parkingDialogDoneButton;
      Button parkingDialogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogDoneButton == null) {
        break missingId;
      }

      id = R.id.parkingDialogTitle;
      TextView parkingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogTitle == null) {
        break missingId;
      }

      id = R.id.parkingReminderIcon;
      ImageView parkingReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingReminderIcon == null) {
        break missingId;
      }

      id = R.id.returnToParkingText;
      TextView returnToParkingText = ViewBindings.findChildViewById(rootView, id);
      if (returnToParkingText == null) {
        break missingId;
      }

      // Last check, for example: with all nine earlier views present and this one absent, id is
      // R.id.savedParkingDialog and the message names it.
      id = R.id.savedParkingDialog;
      ConstraintLayout savedParkingDialog = ViewBindings.findChildViewById(rootView, id);
      if (savedParkingDialog == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast requires the root to be a
      // FrameLayout.
      return new ViewParkingSavedDialogBinding((FrameLayout) rootView, closeButton, editButton,
          levelImage, parkingBadgeIcon, parkingCard, parkingDialogDoneButton, parkingDialogTitle,
          parkingReminderIcon, returnToParkingText, savedParkingDialog);
    }
    // The resource name gives a readable message such as one ending in "id/closeButton" when the
    // close button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
