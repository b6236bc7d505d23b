// Generated-form view binding for R.layout.view_filter_button.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the filter button layout, a ConstraintLayout root that wraps a LinearLayout with an icon
 * and a label. bind resolves all three children before any instance exists, and the two inflate
 * overloads both end in bind.
 */
public final class ViewFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This LinearLayout sits inside the root, so it is a different view from the one getRoot
   * returns; listeners or state meant for the visible button area belong on whichever of the two
   * the layout makes clickable.
   */
  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final ImageView filterButtonIcon;

  @NonNull
  public final TextView filterButtonText;

  private ViewFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterButton, @NonNull ImageView filterButtonIcon,
      @NonNull TextView filterButtonText) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterButtonIcon = filterButtonIcon;
    this.filterButtonText = filterButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static ViewFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent to layout params only, so bind sees the same root
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.view_filter_button, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches run filterButton, then filterButtonIcon, then filterButtonText. If the icon is the
    // first one missing, id equals R.id.filterButtonIcon, the text view is never searched, and the
    // exception names the icon.
    missingId: {
      id = R.id.filterButton;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterButtonIcon;
      ImageView filterButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonIcon == null) {
        break missingId;
      }

      id = R.id.filterButtonText;
      TextView filterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewFilterButtonBinding((ConstraintLayout) rootView, filterButton,
          filterButtonIcon, filterButtonText);
    }
    // Converts the id left by the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
