/*
 * Inflates the saved-parking dialog and binds its buttons, images and texts. inflate checks nine
 * ids in order and throws at the first absent one, naming that id. Eight of the found views become
 * fields. The constructor only stores its arguments, whose order differs from the field order.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class ParkingSavedDialogBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Taken from the parkingBadgeIcon id.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * Taken from the parkingDialogDoneButton id.
   */
  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final TextView returnText;

  public ParkingSavedDialogBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull Button editButton, @NonNull ImageView levelImage,
      @NonNull ImageView badgeIcon, @NonNull Button doneButton, @NonNull TextView title,
      @NonNull ImageView reminderIcon, @NonNull TextView returnText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.badgeIcon = badgeIcon;
    this.doneButton = doneButton;
    this.levelImage = levelImage;
    this.title = title;
    this.reminderIcon = reminderIcon;
    this.returnText = returnText;
  }

  /**
   * Takes no parent, so the view is built without a parent's layout params; the caller sizes or
   * hosts it, for example as dialog content.
   */
  @NonNull
  public static ParkingSavedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attributes such as layout_width on the XML root have no parent to
    // produce params from.
    View root = inflater.inflate(R.layout.view_parking_saved_dialog, null, false);
    int id;
    // Each lookup overwrites id first, so after a break id is the first missing view's id, and
    // later views are skipped.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = (Button) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = (Button) ViewBindings.findChildViewById(root, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.levelImage;
      ImageView levelImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.parkingBadgeIcon;
      ImageView parkingBadgeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (parkingBadgeIcon == null) {
        break missingId;
      }

      id = R.id.parkingDialogDoneButton;
      Button parkingDialogDoneButton = (Button) ViewBindings.findChildViewById(root, id);
      if (parkingDialogDoneButton == null) {
        break missingId;
      }

      id = R.id.parkingDialogTitle;
      TextView parkingDialogTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (parkingDialogTitle == null) {
        break missingId;
      }

      id = R.id.parkingReminderIcon;
      ImageView parkingReminderIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (parkingReminderIcon == null) {
        break missingId;
      }

      id = R.id.returnToParkingText;
      TextView returnToParkingText = (TextView) ViewBindings.findChildViewById(root, id);
      if (returnToParkingText == null) {
        break missingId;
      }

      // Required: if savedParkingDialog is absent, inflate throws, yet the found view is not
      // passed to the constructor.
      id = R.id.savedParkingDialog;
      ConstraintLayout savedParkingDialog = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (savedParkingDialog == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with levelImage before the badge
      // icon; the fields are assigned by name, so swapping two same-typed arguments here would
      // silently swap two fields.
      return new ParkingSavedDialogBinding((FrameLayout) root, closeButton, editButton, levelImage,
          parkingBadgeIcon, parkingDialogDoneButton, parkingDialogTitle, parkingReminderIcon,
          returnToParkingText);
    }
    // Builds the message from the resource name of the id that broke out of the block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
