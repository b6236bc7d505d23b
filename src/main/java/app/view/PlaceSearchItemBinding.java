/*
 * Inflates one place search result row and binds its views, including two nested bindings: the
 * travel distance and the open indicator. inflate looks children up in a fixed order. Each nested
 * binding is built as soon as its container view is found, so a failure inside it surfaces before
 * later ids are checked. Any id missing from this layout throws a NullPointerException with that
 * id's resource name.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;
import indicator.OpenIndicatorBinding;

public final class PlaceSearchItemBinding {
  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The travel variant of IconTextBinding, built from the distanceView container.
   */
  @NonNull
  public final IconTextBinding distance;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final ImageView thumbnail;

  /**
   * A nested binding, built from the view with the openIndicator id.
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
  public final TextView primaryIndicator;

  public PlaceSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton callButton, @NonNull IconTextBinding distance,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull ImageView thumbnail, @NonNull OpenIndicatorBinding openIndicator,
      @NonNull ConstraintLayout placeCell, @NonNull View placeDivider, @NonNull TextView placeName,
      @NonNull TextView primaryIndicator) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.distance = distance;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.thumbnail = thumbnail;
    this.openIndicator = openIndicator;
    this.placeCell = placeCell;
    this.placeDivider = placeDivider;
    this.placeName = placeName;
    this.primaryIndicator = primaryIndicator;
  }

  /**
   * The row is not attached to parent, as a RecyclerView adapter needs when it creates a view
   * holder.
   */
  @NonNull
  public static PlaceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_place_search_item, parent, false);
    int id;
    // id tracks the current lookup, so a break names the first child that is absent from this
    // layout.
    missingId: {
      id = R.id.callButton;
      MaterialButton callButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.distanceView;
      View traveView = ViewBindings.findChildViewById(root, id);
      if (traveView == null) {
        break missingId;
      }
      // bindTravel throws its own NullPointerException if travelIcon or travelText is absent,
      // which escapes inflate directly; this block's message would never name them.
      IconTextBinding travelBinding = IconTextBinding.bindTravel(traveView);
      id = R.id.locationLine1;
      TextView locationLine1 = (TextView) ViewBindings.findChildViewById(root, id);
      if (locationLine1 == null) {
        break missingId;
      }

      id = R.id.locationLine2;
      TextView locationLine2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (locationLine2 == null) {
        break missingId;
      }

      id = R.id.locationLine3;
      TextView locationLine3 = (TextView) ViewBindings.findChildViewById(root, id);
      if (locationLine3 == null) {
        break missingId;
      }

      id = R.id.locationThumbnail;
      ImageView locationThumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
      if (locationThumbnail == null) {
        break missingId;
      }

      id = R.id.openIndicator;
      View openIndicatorView = ViewBindings.findChildViewById(root, id);
      if (openIndicatorView == null) {
        break missingId;
      }
      // Whatever bind throws propagates out of inflate unchanged.
      OpenIndicatorBinding openIndicatorBinding = OpenIndicatorBinding.bind(openIndicatorView);

      id = R.id.placeCell;
      ConstraintLayout placeCell = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (placeCell == null) {
        break missingId;
      }

      id = R.id.placeDivider;
      View placeDivider = ViewBindings.findChildViewById(root, id);
      if (placeDivider == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = (TextView) ViewBindings.findChildViewById(root, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.primaryLocationIndicator;
      TextView primaryLocationIndicator = (TextView) ViewBindings.findChildViewById(root, id);
      if (primaryLocationIndicator == null) {
        break missingId;
      }

      // travelBinding and openIndicatorBinding are passed as nested objects, not as views,
      // matching the constructor's IconTextBinding and OpenIndicatorBinding parameters.
      return new PlaceSearchItemBinding((LinearLayout) root, callButton, travelBinding, locationLine1,
          locationLine2, locationLine3, locationThumbnail, openIndicatorBinding, placeCell, placeDivider,
          placeName, primaryLocationIndicator);
    }
    // Reached only by a break in the block above, so id is always set here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
