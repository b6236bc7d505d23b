// Generated-form view binding for R.layout.view_building_floor_buttons.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the root and the three required child views of the building and floor
 * button layout. Instances come only from bind, which is reached directly or through either
 * inflate overload, so every field is checked for presence before it can be read.
 */
public final class ViewBuildingFloorButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buildingButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton floorButton;

  /**
   * Private so that no instance can skip bind's lookups; each argument is stored exactly as given.
   */
  private ViewBuildingFloorButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buildingButton, @NonNull View divider,
      @NonNull MaterialButton floorButton) {
    this.rootView = rootView;
    this.buildingButton = buildingButton;
    this.divider = divider;
    this.floorButton = floorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is
   * returned detached.
   */
  @NonNull
  public static ViewBuildingFloorButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuildingFloorButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here; the
    // explicit addView below does the attaching, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.view_building_floor_buttons, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuildingFloorButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first
    // missing view. For example, if buildingButton is found but divider is absent, id holds
    // R.id.divider, floorButton is never looked up, and the message names divider.
    missingId: {
      id = R.id.buildingButton;
      MaterialButton buildingButton = ViewBindings.findChildViewById(rootView, id);
      if (buildingButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floorButton;
      MaterialButton floorButton = ViewBindings.findChildViewById(rootView, id);
      if (floorButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewBuildingFloorButtonsBinding((ConstraintLayout) rootView, buildingButton,
          divider, floorButton);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
