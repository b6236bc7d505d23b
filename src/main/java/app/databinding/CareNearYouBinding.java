// Generated-form view binding for R.layout.care_near_you.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Holds the care_near_you card's root MaterialCardView along with its action button, map, see-more
 * button and title, each found once by bind.
 */
public final class CareNearYouBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButton seeMoreButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates an instance, after all four children have been found.
   */
  private CareNearYouBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull MapView mapView,
      @NonNull MaterialButton seeMoreButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.mapView = mapView;
    this.seeMoreButton = seeMoreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays unattached. The caller
   * adds it wherever it belongs.
   */
  @NonNull
  public static CareNearYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout params are built for it, and inflate
   * never attaches. When attachToParent is true, addView attaches the root, so parent must then be
   * non-null.
   */
  @NonNull
  public static CareNearYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.care_near_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareNearYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order actionButton, mapView, seeMoreButton, titleText. Since id always
    // holds the view being looked up, a break reports the first one missing, and later views are
    // not searched.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The binding only finds the MapView. Nothing here forwards lifecycle calls such as onCreate
      // or onResume to it, so whoever holds the binding must do that.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      MaterialButton seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a MaterialCardView.
      return new CareNearYouBinding((MaterialCardView) rootView, actionButton, mapView,
          seeMoreButton, titleText);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
