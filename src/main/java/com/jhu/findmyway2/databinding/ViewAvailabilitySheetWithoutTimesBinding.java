// Generated-form view binding for R.layout.view_availability_sheet_without_times.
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
 * Typed references for R.layout.view_availability_sheet_without_times. The private constructor
 * means only bind builds instances, after fourteen child lookups under the root have all
 * succeeded.
 */
public final class ViewAvailabilitySheetWithoutTimesBinding implements ViewBinding {
  /**
   * The sheet's top-level ConstraintLayout, returned by getRoot with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as TextView; bind casts the lookup result at assignment, so a view of another class with
   * this id throws ClassCastException.
   */
  @NonNull
  public final TextView availabilitySheetDirections;

  @NonNull
  public final TextView availabilitySheetDistance;

  @NonNull
  public final TextView availabilitySheetLocationTitle;

  @NonNull
  public final TextView availabilitySheetLocationType;

  @NonNull
  public final TextView availabilitySheetSaveMySpot;

  /**
   * The type icon and the wait icon further down are both ImageViews, each found by its own id.
   */
  @NonNull
  public final ImageView availabilitySheetTypeIcon;

  @NonNull
  public final TextView availabilitySheetWaitLabel;

  /**
   * A separate TextView from availabilitySheetWaitLabel, looked up under its own id.
   */
  @NonNull
  public final TextView availabilitySheetWaitTime;

  /**
   * linearLayout, linearLayout2 and linearLayout3 are three distinct LinearLayouts, each named by
   * its id and found separately under the root, so none of them is rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * These last three fields come from ids written with underscores in the layout, so error
   * messages show that form, not these camelCase names.
   */
  @NonNull
  public final ImageView viewNearbyLocationCardFavoriteIcon;

  @NonNull
  public final TextView viewNearbyLocationCardTimeLabel;

  @NonNull
  public final ImageView viewNearbyLocationCardWaitIcon;

  /**
   * This takes rootView plus fourteen child views. Only bind calls it, after each child has been
   * checked non-null.
   */
  private ViewAvailabilitySheetWithoutTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilitySheetDirections, @NonNull TextView availabilitySheetDistance,
      @NonNull TextView availabilitySheetLocationTitle,
      @NonNull TextView availabilitySheetLocationType,
      @NonNull TextView availabilitySheetSaveMySpot, @NonNull ImageView availabilitySheetTypeIcon,
      @NonNull TextView availabilitySheetWaitLabel, @NonNull TextView availabilitySheetWaitTime,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull ImageView viewNearbyLocationCardFavoriteIcon,
      @NonNull TextView viewNearbyLocationCardTimeLabel,
      @NonNull ImageView viewNearbyLocationCardWaitIcon) {
    this.rootView = rootView;
    this.availabilitySheetDirections = availabilitySheetDirections;
    this.availabilitySheetDistance = availabilitySheetDistance;
    this.availabilitySheetLocationTitle = availabilitySheetLocationTitle;
    this.availabilitySheetLocationType = availabilitySheetLocationType;
    this.availabilitySheetSaveMySpot = availabilitySheetSaveMySpot;
    this.availabilitySheetTypeIcon = availabilitySheetTypeIcon;
    this.availabilitySheetWaitLabel = availabilitySheetWaitLabel;
    this.availabilitySheetWaitTime = availabilitySheetWaitTime;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.viewNearbyLocationCardFavoriteIcon = viewNearbyLocationCardFavoriteIcon;
    this.viewNearbyLocationCardTimeLabel = viewNearbyLocationCardTimeLabel;
    this.viewNearbyLocationCardWaitIcon = viewNearbyLocationCardWaitIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailabilitySheetWithoutTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams until the sheet is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailabilitySheetWithoutTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the sheet's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_availability_sheet_without_times, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailabilitySheetWithoutTimesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fourteen lookups run in field order, and each sets id before searching. Only the first
    // missing view is reported. Example: if availabilitySheetWaitTime and linearLayout2 are both
    // missing, the break happens at the eighth check and linearLayout2 is never searched.
    missingId: {
      id = R.id.availabilitySheetDirections;
      TextView availabilitySheetDirections = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetDirections == null) {
        break missingId;
      }

      id = R.id.availabilitySheetDistance;
      TextView availabilitySheetDistance = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetDistance == null) {
        break missingId;
      }

      id = R.id.availabilitySheetLocationTitle;
      TextView availabilitySheetLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetLocationTitle == null) {
        break missingId;
      }

      id = R.id.availabilitySheetLocationType;
      TextView availabilitySheetLocationType = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetLocationType == null) {
        break missingId;
      }

      id = R.id.availabilitySheetSaveMySpot;
      TextView availabilitySheetSaveMySpot = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetSaveMySpot == null) {
        break missingId;
      }

      id = R.id.availabilitySheetTypeIcon;
      ImageView availabilitySheetTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetTypeIcon == null) {
        break missingId;
      }

      id = R.id.availabilitySheetWaitLabel;
      TextView availabilitySheetWaitLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetWaitLabel == null) {
        break missingId;
      }

      id = R.id.availabilitySheetWaitTime;
      TextView availabilitySheetWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySheetWaitTime == null) {
        break missingId;
      }

      // The three containers are checked in numeric order, so if linearLayout is missing, the
      // other two are not searched.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // From here on the ids are in underscore form, and a failure reports names like
      // view_nearby_location_card_favorite_icon.
      id = R.id.view_nearby_location_card_favorite_icon;
      ImageView viewNearbyLocationCardFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationCardFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.view_nearby_location_card_time_label;
      TextView viewNearbyLocationCardTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationCardTimeLabel == null) {
        break missingId;
      }

      id = R.id.view_nearby_location_card_wait_icon;
      ImageView viewNearbyLocationCardWaitIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationCardWaitIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is checked only after all fourteen children
      // exist, so a wrong root with missing children reports the missing id instead.
      return new ViewAvailabilitySheetWithoutTimesBinding((ConstraintLayout) rootView,
          availabilitySheetDirections, availabilitySheetDistance, availabilitySheetLocationTitle,
          availabilitySheetLocationType, availabilitySheetSaveMySpot, availabilitySheetTypeIcon,
          availabilitySheetWaitLabel, availabilitySheetWaitTime, linearLayout, linearLayout2,
          linearLayout3, viewNearbyLocationCardFavoriteIcon, viewNearbyLocationCardTimeLabel,
          viewNearbyLocationCardWaitIcon);
    }
    // id still names the lookup that failed, and it is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
