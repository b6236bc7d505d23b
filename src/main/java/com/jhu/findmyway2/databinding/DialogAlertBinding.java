// Generated-form view binding for R.layout.dialog_alert.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binds the dialog_alert layout: a message TextView and three MaterialButtons (negBtn, openMap,
 * posBtn) under a LinearLayout root. All four must exist before any reference is handed out.
 */
public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton negBtn;

  @NonNull
  public final MaterialButton openMap;

  @NonNull
  public final MaterialButton posBtn;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull MaterialButton negBtn, @NonNull MaterialButton openMap,
      @NonNull MaterialButton posBtn) {
    this.rootView = rootView;
    this.message = message;
    this.negBtn = negBtn;
    this.openMap = openMap;
    this.posBtn = posBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, with attachToRoot false. addView attaches
    // the root only on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run message, negBtn, openMap, posBtn. The first null breaks out with id still
    // holding that view's id. For example, a layout without openMap throws after message and
    // negBtn were found.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negBtn;
      MaterialButton negBtn = ViewBindings.findChildViewById(rootView, id);
      if (negBtn == null) {
        break missingId;
      }

      id = R.id.openMap;
      MaterialButton openMap = ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
        break missingId;
      }

      id = R.id.posBtn;
      MaterialButton posBtn = ViewBindings.findChildViewById(rootView, id);
      if (posBtn == null) {
        break missingId;
      }

      // The cast assumes dialog_alert's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAlertBinding((LinearLayout) rootView, message, negBtn, openMap, posBtn);
    }
    // The id left by the failed step becomes a readable resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
