// Generated-form view binding for R.layout.view_availability_sheet_with_times.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Typed references for R.layout.view_availability_sheet_with_times. Because the constructor is
 * private, instances exist only after bind has found all seven children by id.
 */
public final class ViewAvailabilitySheetWithTimesBinding implements ViewBinding {
  /**
   * The sheet's top-level ConstraintLayout, returned by getRoot with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilitySheetDistance;

  @NonNull
  public final TextView availabilitySheetLocationTitle;

  @NonNull
  public final TextView availabilitySheetLocationType;

  @NonNull
  public final ImageView availabilitySheetTypeIcon;

  @NonNull
  public final TextView availabilitySheetWaitLabel;

  /**
   * Three words of this field's name come from the id view_nearby_location_card_favorite_icon,
   * written in underscore form in the layout.
   */
  @NonNull
  public final ImageView viewNearbyLocationCardFavoriteIcon;

  /**
   * A RecyclerView found by the id view_nearby_location_card_time_list. The binding only holds it
   * and sets no adapter.
   */
  @NonNull
  public final RecyclerView viewNearbyLocationCardTimeList;

  /**
   * Only bind calls this, and each argument has already been checked non-null there.
   */
  private ViewAvailabilitySheetWithTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilitySheetDistance, @NonNull TextView availabilitySheetLocationTitle,
      @NonNull TextView availabilitySheetLocationType, @NonNull ImageView availabilitySheetTypeIcon,
      @NonNull TextView availabilitySheetWaitLabel,
      @NonNull ImageView viewNearbyLocationCardFavoriteIcon,
      @NonNull RecyclerView viewNearbyLocationCardTimeList) {
    this.rootView = rootView;
    this.availabilitySheetDistance = availabilitySheetDistance;
    this.availabilitySheetLocationTitle = availabilitySheetLocationTitle;
    this.availabilitySheetLocationType = availabilitySheetLocationType;
    this.availabilitySheetTypeIcon = availabilitySheetTypeIcon;
    this.availabilitySheetWaitLabel = availabilitySheetWaitLabel;
    this.viewNearbyLocationCardFavoriteIcon = viewNearbyLocationCardFavoriteIcon;
    this.viewNearbyLocationCardTimeList = viewNearbyLocationCardTimeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailabilitySheetWithTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailabilitySheetWithTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; passing false makes the inflater return the sheet's
    // own root for bind.
    View root = inflater.inflate(R.layout.view_availability_sheet_with_times, parent, false);
    // A true flag with a null parent fails here, since addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailabilitySheetWithTimesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, and the first null one breaks out with id naming it.
    // Example: if only the time list is missing, six succeed and id ends as
    // R.id.view_nearby_location_card_time_list.
    missingId: {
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

      // The id uses underscores while the field is camelCase, so a failure here reports
      // view_nearby_location_card_favorite_icon, not the field name.
      id = R.id.view_nearby_location_card_favorite_icon;
      ImageView viewNearbyLocationCardFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationCardFavoriteIcon == null) {
        break missingId;
      }

      // This is the last lookup, so it is reached only when all six earlier views exist.
      id = R.id.view_nearby_location_card_time_list;
      RecyclerView viewNearbyLocationCardTimeList = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationCardTimeList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is checked only after every child lookup has
      // passed.
      return new ViewAvailabilitySheetWithTimesBinding((ConstraintLayout) rootView,
          availabilitySheetDistance, availabilitySheetLocationTitle, availabilitySheetLocationType,
          availabilitySheetTypeIcon, availabilitySheetWaitLabel, viewNearbyLocationCardFavoriteIcon,
          viewNearbyLocationCardTimeList);
    }
    // getResourceName turns the failing id into a readable name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
