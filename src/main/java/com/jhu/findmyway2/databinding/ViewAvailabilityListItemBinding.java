// Generated-form view binding for R.layout.view_availability_list_item.
// The constructor is public: AvailabilityAdapter looks the views up and builds this binding itself.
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
import com.jhu.findmyway2.R;

/**
 * Typed references for R.layout.view_availability_list_item. The public constructor lets a caller
 * build one without bind, and then no argument is checked; bind checks all nine children by id.
 */
public final class ViewAvailabilityListItemBinding implements ViewBinding {
  /**
   * The row's top-level LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is found by id under the root, so it is a separate view from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout availabilityContainer;

  @NonNull
  public final TextView availabilityItemAddress;

  @NonNull
  public final TextView availabilityItemDay;

  @NonNull
  public final TextView availabilityItemDistance;

  /**
   * Typed as plain View, so any view class with this id is accepted by the lookup.
   */
  @NonNull
  public final View availabilityItemDivider;

  /**
   * The lookup result is cast to ImageView at assignment in bind.
   */
  @NonNull
  public final ImageView availabilityItemIcon;

  @NonNull
  public final TextView availabilityItemTime;

  @NonNull
  public final TextView availabilityItemTitle;

  /**
   * A second LinearLayout looked up by its own id, separate from both rootView and
   * availabilityContainer.
   */
  @NonNull
  public final LinearLayout detailContainer;

  /**
   * The constructor stores each argument without checking it, so anything passed here reaches the
   * public fields as it is.
   */
  public ViewAvailabilityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availabilityContainer, @NonNull TextView availabilityItemAddress,
      @NonNull TextView availabilityItemDay, @NonNull TextView availabilityItemDistance,
      @NonNull View availabilityItemDivider, @NonNull ImageView availabilityItemIcon,
      @NonNull TextView availabilityItemTime, @NonNull TextView availabilityItemTitle,
      @NonNull LinearLayout detailContainer) {
    this.rootView = rootView;
    this.availabilityContainer = availabilityContainer;
    this.availabilityItemAddress = availabilityItemAddress;
    this.availabilityItemDay = availabilityItemDay;
    this.availabilityItemDistance = availabilityItemDistance;
    this.availabilityItemDivider = availabilityItemDivider;
    this.availabilityItemIcon = availabilityItemIcon;
    this.availabilityItemTime = availabilityItemTime;
    this.availabilityItemTitle = availabilityItemTitle;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailabilityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until the row
    // is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailabilityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching here would make the inflater return
    // the parent instead of the row.
    View root = inflater.inflate(R.layout.view_availability_list_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailabilityListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in field order, and each one sets id first. Example: if the first four
    // succeed and availabilityItemDivider is missing, the break leaves id equal to
    // R.id.availabilityItemDivider, and the later views are never searched.
    missingId: {
      id = R.id.availabilityContainer;
      // The result is cast to LinearLayout here, so a view with this id of another class throws
      // ClassCastException rather than reaching the missing-id message.
      LinearLayout availabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (availabilityContainer == null) {
        break missingId;
      }

      id = R.id.availabilityItemAddress;
      TextView availabilityItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemAddress == null) {
        break missingId;
      }

      id = R.id.availabilityItemDay;
      TextView availabilityItemDay = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemDay == null) {
        break missingId;
      }

      id = R.id.availabilityItemDistance;
      TextView availabilityItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemDistance == null) {
        break missingId;
      }

      id = R.id.availabilityItemDivider;
      View availabilityItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemDivider == null) {
        break missingId;
      }

      id = R.id.availabilityItemIcon;
      ImageView availabilityItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemIcon == null) {
        break missingId;
      }

      id = R.id.availabilityItemTime;
      TextView availabilityItemTime = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemTime == null) {
        break missingId;
      }

      id = R.id.availabilityItemTitle;
      TextView availabilityItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (availabilityItemTitle == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all nine children are found; any other root
      // class fails here.
      return new ViewAvailabilityListItemBinding((LinearLayout) rootView, availabilityContainer,
          availabilityItemAddress, availabilityItemDay, availabilityItemDistance,
          availabilityItemDivider, availabilityItemIcon, availabilityItemTime,
          availabilityItemTitle, detailContainer);
    }
    // The failing id is resolved to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
