// Generated-form view binding for R.layout.button_row.
package com.jhu.findmyway2.databinding;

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
 * Binds the button_row layout: a LinearLayout root holding messageText with cancelButton,
 * googleMapsButton and wazeButton.
 */
public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button googleMapsButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button wazeButton;

  /**
   * Private, reached only through bind after all four views are found non-null.
   */
  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button googleMapsButton, @NonNull TextView messageText, @NonNull Button wazeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.googleMapsButton = googleMapsButton;
    this.messageText = messageText;
    this.wazeButton = wazeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups run in id-name order and the first absent one breaks out with id still set, so
    // a row lacking messageText and wazeButton reports messageText.
    missingId: {
      id = R.id.cancelButton;
      // The three button fields are typed Button, so each found view must be a Button or subclass
      // or the assignment throws ClassCastException.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.googleMapsButton;
      Button googleMapsButton = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.wazeButton;
      Button wazeButton = ViewBindings.findChildViewById(rootView, id);
      if (wazeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's declared type.
      return new ButtonRowBinding((LinearLayout) rootView, cancelButton, googleMapsButton,
          messageText, wazeButton);
    }
    // Resolves the id left from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
