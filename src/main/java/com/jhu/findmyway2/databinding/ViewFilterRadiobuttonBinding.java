// Generated-form view binding for R.layout.view_filter_radiobutton.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds one filter row made of a radio button, a label, a divider and an inner cell, under a
 * LinearLayout root. Every child is resolved in bind before the private constructor runs.
 */
public final class ViewFilterRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cell is a nested LinearLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton radioButton;

  private ViewFilterRadiobuttonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull View divider, @NonNull TextView label, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.cell = cell;
    this.divider = divider;
    this.label = label;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params, because the parent passed on is null.
   */
  @NonNull
  public static ViewFilterRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching, if asked for, is done by
    // the addView below.
    View root = inflater.inflate(R.layout.view_filter_radiobutton, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterRadiobuttonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups run in the order cell, divider, label, radioButton. If label is the first to
    // come back null, id holds R.id.label, radioButton is never searched, and label is named in
    // the exception.
    missingId: {
      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ViewFilterRadiobuttonBinding((LinearLayout) rootView, cell, divider, label,
          radioButton);
    }
    // Only reached after a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
