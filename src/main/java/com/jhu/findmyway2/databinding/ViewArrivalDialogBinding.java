// Generated-form view binding for R.layout.view_arrival_dialog.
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
 * Typed references for R.layout.view_arrival_dialog. The private constructor means only bind
 * creates instances, after all five child lookups succeed.
 */
public final class ViewArrivalDialogBinding implements ViewBinding {
  /**
   * The dialog's top-level LinearLayout, handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView orText;

  @NonNull
  public final Button parkingDialogDoneButton;

  @NonNull
  public final Button saveParkingButton;

  @NonNull
  public final TextView siteNameText;

  private ViewArrivalDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView orText, @NonNull Button parkingDialogDoneButton,
      @NonNull Button saveParkingButton, @NonNull TextView siteNameText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.orText = orText;
    this.parkingDialogDoneButton = parkingDialogDoneButton;
    this.saveParkingButton = saveParkingButton;
    this.siteNameText = siteNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrivalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrivalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflated root, not the
    // parent, comes back for bind.
    View root = inflater.inflate(R.layout.view_arrival_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrivalDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order. Example: if cancelButton and orText exist but
    // parkingDialogDoneButton and saveParkingButton are both missing, the break happens at the
    // third check and the message names only parkingDialogDoneButton.
    missingId: {
      id = R.id.cancelButton;
      // The result is cast to Button at this assignment, so a view with this id of an unrelated
      // class throws ClassCastException instead of taking the missing-id path.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.parkingDialogDoneButton;
      Button parkingDialogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingDialogDoneButton == null) {
        break missingId;
      }

      id = R.id.saveParkingButton;
      Button saveParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (saveParkingButton == null) {
        break missingId;
      }

      id = R.id.siteNameText;
      TextView siteNameText = ViewBindings.findChildViewById(rootView, id);
      if (siteNameText == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; it is checked only after every child has
      // been found.
      return new ViewArrivalDialogBinding((LinearLayout) rootView, cancelButton, orText,
          parkingDialogDoneButton, saveParkingButton, siteNameText);
    }
    // getResourceName turns the failing numeric id into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
