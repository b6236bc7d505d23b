// Generated-form view binding for R.layout.view_self_guided_nav.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binding for view_self_guided_nav: a LinearLayout root with two MaterialButtons, a TextView and
 * an ImageView, all required.
 */
public final class ViewSelfGuidedNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelNavButton;

  @NonNull
  public final MaterialButton confirmArrivalButton;

  @NonNull
  public final TextView selfGuidedDescription;

  @NonNull
  public final ImageView selfGuidedImage;

  /**
   * Private; instances come only from bind after all four children are found.
   */
  private ViewSelfGuidedNavBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelNavButton, @NonNull MaterialButton confirmArrivalButton,
      @NonNull TextView selfGuidedDescription, @NonNull ImageView selfGuidedImage) {
    this.rootView = rootView;
    this.cancelNavButton = cancelNavButton;
    this.confirmArrivalButton = confirmArrivalButton;
    this.selfGuidedDescription = selfGuidedDescription;
    this.selfGuidedImage = selfGuidedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfGuidedNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelfGuidedNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only if attachToParent is true; a null parent with
    // true throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_self_guided_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelfGuidedNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go cancelNavButton, confirmArrivalButton, selfGuidedDescription, selfGuidedImage; if
    // the first two are present and the description is missing, id is R.id.selfGuidedDescription
    // at the break and the exception names it.
    missingId: {
      id = R.id.cancelNavButton;
      // findChildViewById is generic, so the type comes from the variable; a view with this id but
      // another class fails with ClassCastException at this assignment, not through missingId.
      MaterialButton cancelNavButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelNavButton == null) {
        break missingId;
      }

      id = R.id.confirmArrivalButton;
      MaterialButton confirmArrivalButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmArrivalButton == null) {
        break missingId;
      }

      id = R.id.selfGuidedDescription;
      TextView selfGuidedDescription = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedDescription == null) {
        break missingId;
      }

      id = R.id.selfGuidedImage;
      ImageView selfGuidedImage = ViewBindings.findChildViewById(rootView, id);
      if (selfGuidedImage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeded.
      return new ViewSelfGuidedNavBinding((LinearLayout) rootView, cancelNavButton,
          confirmArrivalButton, selfGuidedDescription, selfGuidedImage);
    }
    // Reached only by a break; id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
