// Generated-form view binding for R.layout.view_nearby_location_toolbar.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Keeps the toolbar layout's five child views and its ConstraintLayout root in final fields, so
 * the ids are looked up once in bind instead of on every access.
 */
public final class ViewNearbyLocationToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it, such as click listeners, with
   * no cast.
   */
  @NonNull
  public final View closeTouchInterface;

  @NonNull
  public final ImageButton nearbyLocationsToolBarCloseButton;

  @NonNull
  public final TextView nearbyLocationsToolbarTitleText;

  @NonNull
  public final ToggleButton nearbyLocationsToolbarToggleButton;

  @NonNull
  public final View toggleTouchInterface;

  /**
   * Private, so every instance comes from bind after all five views have been found.
   */
  private ViewNearbyLocationToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View closeTouchInterface, @NonNull ImageButton nearbyLocationsToolBarCloseButton,
      @NonNull TextView nearbyLocationsToolbarTitleText,
      @NonNull ToggleButton nearbyLocationsToolbarToggleButton, @NonNull View toggleTouchInterface) {
    this.rootView = rootView;
    this.closeTouchInterface = closeTouchInterface;
    this.nearbyLocationsToolBarCloseButton = nearbyLocationsToolBarCloseButton;
    this.nearbyLocationsToolbarTitleText = nearbyLocationsToolbarTitleText;
    this.nearbyLocationsToolbarToggleButton = nearbyLocationsToolbarToggleButton;
    this.toggleTouchInterface = toggleTouchInterface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyLocationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyLocationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the root is added at most once, by the addView call
    // below.
    View root = inflater.inflate(R.layout.view_nearby_location_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyLocationToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup breaks out of this block on a miss, so the code after it runs only when a view
    // is absent. The checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.closeTouchInterface;
      View closeTouchInterface = ViewBindings.findChildViewById(rootView, id);
      if (closeTouchInterface == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so on a miss it names that view. If the close button
      // is found but the title text is absent, id ends as R.id.nearbyLocationsToolbarTitleText.
      id = R.id.nearbyLocationsToolBarCloseButton;
      ImageButton nearbyLocationsToolBarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationsToolBarCloseButton == null) {
        break missingId;
      }

      id = R.id.nearbyLocationsToolbarTitleText;
      TextView nearbyLocationsToolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationsToolbarTitleText == null) {
        break missingId;
      }

      id = R.id.nearbyLocationsToolbarToggleButton;
      ToggleButton nearbyLocationsToolbarToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationsToolbarToggleButton == null) {
        break missingId;
      }

      id = R.id.toggleTouchInterface;
      View toggleTouchInterface = ViewBindings.findChildViewById(rootView, id);
      if (toggleTouchInterface == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast requires the root to be a
      // ConstraintLayout.
      return new ViewNearbyLocationToolbarBinding((ConstraintLayout) rootView, closeTouchInterface,
          nearbyLocationsToolBarCloseButton, nearbyLocationsToolbarTitleText,
          nearbyLocationsToolbarToggleButton, toggleTouchInterface);
    }
    // getResourceName gives a name such as "com.jhu.findmyway2:id/toggleTouchInterface", which the
    // message below ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
