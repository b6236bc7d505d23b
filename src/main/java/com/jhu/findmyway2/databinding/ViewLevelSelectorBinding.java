// Generated-form view binding for R.layout.view_level_selector.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the level selector layout: a ConstraintLayout root holding two RecyclerViews, two text
 * views and a divider. bind resolves all five children in a fixed order before the private
 * constructor runs. Both inflate overloads end in bind, so every instance has all five references
 * set.
 */
public final class ViewLevelSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * levelSelectorBuildings and levelSelectorLevels are separate RecyclerViews; each needs its own
   * adapter and layout manager set by the caller, since this binding sets neither.
   */
  @NonNull
  public final RecyclerView levelSelectorBuildings;

  @NonNull
  public final TextView levelSelectorBuildingsLabel;

  @NonNull
  public final View levelSelectorHeaderDivider;

  @NonNull
  public final TextView levelSelectorHeaderText;

  @NonNull
  public final RecyclerView levelSelectorLevels;

  /**
   * Private so that each instance has passed bind's five null checks; arguments are stored as
   * given.
   */
  private ViewLevelSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView levelSelectorBuildings, @NonNull TextView levelSelectorBuildingsLabel,
      @NonNull View levelSelectorHeaderDivider, @NonNull TextView levelSelectorHeaderText,
      @NonNull RecyclerView levelSelectorLevels) {
    this.rootView = rootView;
    this.levelSelectorBuildings = levelSelectorBuildings;
    this.levelSelectorBuildingsLabel = levelSelectorBuildingsLabel;
    this.levelSelectorHeaderDivider = levelSelectorHeaderDivider;
    this.levelSelectorHeaderText = levelSelectorHeaderText;
    this.levelSelectorLevels = levelSelectorLevels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without parent layout params and left
   * unattached.
   */
  @NonNull
  public static ViewLevelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params in this call; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_level_selector, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run levelSelectorBuildings, levelSelectorBuildingsLabel, levelSelectorHeaderDivider,
    // levelSelectorHeaderText, levelSelectorLevels. If the first three are found but
    // levelSelectorHeaderText is not, id holds R.id.levelSelectorHeaderText, levelSelectorLevels
    // is never searched, and the message names the header text.
    missingId: {
      id = R.id.levelSelectorBuildings;
      RecyclerView levelSelectorBuildings = ViewBindings.findChildViewById(rootView, id);
      if (levelSelectorBuildings == null) {
        break missingId;
      }

      id = R.id.levelSelectorBuildingsLabel;
      TextView levelSelectorBuildingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelSelectorBuildingsLabel == null) {
        break missingId;
      }

      id = R.id.levelSelectorHeaderDivider;
      View levelSelectorHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (levelSelectorHeaderDivider == null) {
        break missingId;
      }

      id = R.id.levelSelectorHeaderText;
      TextView levelSelectorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (levelSelectorHeaderText == null) {
        break missingId;
      }

      id = R.id.levelSelectorLevels;
      RecyclerView levelSelectorLevels = ViewBindings.findChildViewById(rootView, id);
      if (levelSelectorLevels == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewLevelSelectorBinding((ConstraintLayout) rootView, levelSelectorBuildings,
          levelSelectorBuildingsLabel, levelSelectorHeaderDivider, levelSelectorHeaderText,
          levelSelectorLevels);
    }
    // Only reached after a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
