// Generated-form view binding for R.layout.view_parking_level_item.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds one parking level row: a FrameLayout root holding a level name and two badge icons, found
 * once in bind.
 */
public final class ViewParkingLevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mapLevelName;

  @NonNull
  public final ImageView myLocationBadgeIcon;

  @NonNull
  public final ImageView parkingBadgeIcon;

  /**
   * Fields are set in parameter order; only bind calls this, once the three lookups have
   * succeeded.
   */
  private ViewParkingLevelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView mapLevelName,
      @NonNull ImageView myLocationBadgeIcon, @NonNull ImageView parkingBadgeIcon) {
    this.rootView = rootView;
    this.mapLevelName = mapLevelName;
    this.myLocationBadgeIcon = myLocationBadgeIcon;
    this.parkingBadgeIcon = parkingBadgeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParkingLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here; adding the row to it happens below, and only
    // when asked.
    View root = inflater.inflate(R.layout.view_parking_level_item, parent, false);
    if (attachToParent) {
      // parent must be non-null for this call, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParkingLevelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the exception can name whichever view is
      // missing.
      id = R.id.mapLevelName;
      TextView mapLevelName = ViewBindings.findChildViewById(rootView, id);
      if (mapLevelName == null) {
        break missingId;
      }

      id = R.id.myLocationBadgeIcon;
      ImageView myLocationBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (myLocationBadgeIcon == null) {
        break missingId;
      }

      // For example, if mapLevelName and myLocationBadgeIcon are found but parkingBadgeIcon is
      // not, id stays R.id.parkingBadgeIcon and the message ends with that id's resource name.
      id = R.id.parkingBadgeIcon;
      ImageView parkingBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingBadgeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ViewParkingLevelItemBinding((FrameLayout) rootView, mapLevelName,
          myLocationBadgeIcon, parkingBadgeIcon);
    }
    // Runs only after a break, and always throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
