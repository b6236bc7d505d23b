// Generated-form view binding for R.layout.view_place_search_item.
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
import app.view.IconTextBinding;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import indicator.OpenIndicatorBinding;

/**
 * Binds one place search row: a LinearLayout root, eight plain views, and two nested bindings
 * wrapped from the child views found at distanceView and openIndicator.
 */
public final class ViewPlaceSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton callButton;

  /**
   * Not a view itself but an IconTextBinding made in bind from the child view with this id.
   */
  @NonNull
  public final IconTextBinding distanceView;

  @NonNull
  public final TextView locationLine1;

  @NonNull
  public final TextView locationLine2;

  @NonNull
  public final TextView locationLine3;

  @NonNull
  public final ImageView locationThumbnail;

  /**
   * An OpenIndicatorBinding made in bind from the child view with id openIndicator.
   */
  @NonNull
  public final OpenIndicatorBinding openIndicator;

  @NonNull
  public final ConstraintLayout placeCell;

  @NonNull
  public final View placeDivider;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView primaryLocationIndicator;

  /**
   * Takes the two nested bindings rather than their raw views; only bind calls it.
   */
  private ViewPlaceSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton callButton, @NonNull IconTextBinding distanceView,
      @NonNull TextView locationLine1, @NonNull TextView locationLine2,
      @NonNull TextView locationLine3, @NonNull ImageView locationThumbnail,
      @NonNull OpenIndicatorBinding openIndicator, @NonNull ConstraintLayout placeCell,
      @NonNull View placeDivider, @NonNull TextView placeName,
      @NonNull TextView primaryLocationIndicator) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.distanceView = distanceView;
    this.locationLine1 = locationLine1;
    this.locationLine2 = locationLine2;
    this.locationLine3 = locationLine3;
    this.locationThumbnail = locationThumbnail;
    this.openIndicator = openIndicator;
    this.placeCell = placeCell;
    this.placeDivider = placeDivider;
    this.placeName = placeName;
    this.primaryLocationIndicator = primaryLocationIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the explicit addView below does, and only when
    // asked.
    View root = inflater.inflate(R.layout.view_place_search_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceSearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven lookups in field order; the first one missing ends the block with id still set to its
    // id.
    missingId: {
      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.distanceView;
      // Looked up as a plain View, since only the wrapped form is kept.
      View distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }
      // Runs only after the null check above, so IconTextBinding.bindTravel always gets a found
      // view; whatever it returns is what the distanceView field holds.
      IconTextBinding binding_distanceView = IconTextBinding.bindTravel(distanceView);

      id = R.id.locationLine1;
      TextView locationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine1 == null) {
        break missingId;
      }

      id = R.id.locationLine2;
      TextView locationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine2 == null) {
        break missingId;
      }

      id = R.id.locationLine3;
      TextView locationLine3 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine3 == null) {
        break missingId;
      }

      id = R.id.locationThumbnail;
      ImageView locationThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (locationThumbnail == null) {
        break missingId;
      }

      id = R.id.openIndicator;
      // Typed as View and checked for null before it is wrapped on the next line.
      View openIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openIndicator == null) {
        break missingId;
      }
      // The wrapped result, not the raw view, goes to the constructor as openIndicator.
      OpenIndicatorBinding binding_openIndicator = OpenIndicatorBinding.bind(openIndicator);

      id = R.id.placeCell;
      ConstraintLayout placeCell = ViewBindings.findChildViewById(rootView, id);
      if (placeCell == null) {
        break missingId;
      }

      id = R.id.placeDivider;
      View placeDivider = ViewBindings.findChildViewById(rootView, id);
      if (placeDivider == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds but placeName is absent, id is
      // R.id.placeName when the block is left.
      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.primaryLocationIndicator;
      TextView primaryLocationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (primaryLocationIndicator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires a LinearLayout root.
      return new ViewPlaceSearchItemBinding((LinearLayout) rootView, callButton,
          binding_distanceView, locationLine1, locationLine2, locationLine3, locationThumbnail,
          binding_openIndicator, placeCell, placeDivider, placeName, primaryLocationIndicator);
    }
    // The exception message ends with the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
