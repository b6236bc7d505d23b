// Generated-form view binding for R.layout.view_sort_buttons.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binding for view_sort_buttons: a LinearLayout root with two required child LinearLayouts.
 */
public final class ViewSortButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button class, so callers work with it as a plain container view.
   */
  @NonNull
  public final LinearLayout viewSortButtonsDistanceButton;

  @NonNull
  public final LinearLayout viewSortButtonsFirstAvailableButton;

  private ViewSortButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewSortButtonsDistanceButton,
      @NonNull LinearLayout viewSortButtonsFirstAvailableButton) {
    this.rootView = rootView;
    this.viewSortButtonsDistanceButton = viewSortButtonsDistanceButton;
    this.viewSortButtonsFirstAvailableButton = viewSortButtonsFirstAvailableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSortButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSortButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when attachToParent is true; true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_sort_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSortButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // viewSortButtonsDistanceButton is looked up first, so if both children are missing the
    // exception names it.
    missingId: {
      id = R.id.viewSortButtonsDistanceButton;
      LinearLayout viewSortButtonsDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSortButtonsDistanceButton == null) {
        break missingId;
      }

      id = R.id.viewSortButtonsFirstAvailableButton;
      LinearLayout viewSortButtonsFirstAvailableButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSortButtonsFirstAvailableButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after both lookups; a root of another type throws
      // ClassCastException here.
      return new ViewSortButtonsBinding((LinearLayout) rootView, viewSortButtonsDistanceButton,
          viewSortButtonsFirstAvailableButton);
    }
    // id still holds the id whose lookup returned null, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
