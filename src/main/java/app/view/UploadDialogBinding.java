/*
 * Inflates the upload dialog and binds its notes field, subtitle and two buttons. inflate checks
 * five ids in order and throws a NullPointerException naming the first absent one. Four of the
 * found views go to the constructor, which stores them.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class UploadDialogBinding {
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText notesField;

  @NonNull
  public final TextView subtitle;

  public UploadDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText notesField,
      @NonNull TextView subtitle, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.notesField = notesField;
    this.positiveButton = positiveButton;
    this.subtitle = subtitle;
  }

  /**
   * Inflates with no parent, so the result is a standalone tree for the caller to place, for
   * example as dialog content.
   */
  @NonNull
  public static UploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout attributes have no parent to produce params from.
    View root = inflater.inflate(R.layout.dialog_upload, null, false);
    int id;
    // id is reassigned before each lookup, so a break always carries the missing view's id. For
    // example, if negativeButton is absent, positiveButton and uploadText are not checked.
    missingId: {
      id = R.id.dialogNotesText;
      // A found view that is not an EditText throws ClassCastException, not the missing-view
      // error.
      EditText notesText = (EditText) ViewBindings.findChildViewById(root, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.dialogSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = (Button) ViewBindings.findChildViewById(root, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = (Button) ViewBindings.findChildViewById(root, id);
      if (positiveButton == null) {
        break missingId;
      }

      // uploadText must be present, or inflate throws, but it is not passed on, so no field holds
      // it.
      id = R.id.uploadText;
      TextView uploadText = (TextView) ViewBindings.findChildViewById(root, id);
      if (uploadText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UploadDialogBinding((ConstraintLayout) root, notesText, subtitle,
          negativeButton, positiveButton);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
