// Generated-form view binding for R.layout.view_availability_card.
// The constructor is public: DashboardFragment looks the views up and builds this binding itself.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.scroll.LockableViewPager;

public final class ViewAvailabilityCardBinding implements ViewBinding {
  /**
   * The outer CardView of the card, returned by getRoot with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView availabilityCardMapExpander;

  /**
   * Declared as plain View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View availabilityCardMapOverlay;

  /**
   * The lookup result is cast to LockableViewPager at assignment in bind, so a standard pager with
   * this id fails with ClassCastException.
   */
  @NonNull
  public final LockableViewPager availabilityCardPager;

  /**
   * Also typed as plain View, so its class in the layout can change without touching this binding.
   */
  @NonNull
  public final View availabilityCardTabDivider;

  @NonNull
  public final TabLayout availabilityCardTabLayout;

  @NonNull
  public final TextView availabilityCardTitleText;

  /**
   * Only the container view is held here; no fragment inside it is looked up or referenced.
   */
  @NonNull
  public final FragmentContainerView mapContainer;

  /**
   * The arguments are stored as given, with no null or type checks, unlike the path through bind.
   */
  public ViewAvailabilityCardBinding(@NonNull CardView rootView,
      @NonNull ImageView availabilityCardMapExpander, @NonNull View availabilityCardMapOverlay,
      @NonNull LockableViewPager availabilityCardPager, @NonNull View availabilityCardTabDivider,
      @NonNull TabLayout availabilityCardTabLayout, @NonNull TextView availabilityCardTitleText,
      @NonNull FragmentContainerView mapContainer) {
    this.rootView = rootView;
    this.availabilityCardMapExpander = availabilityCardMapExpander;
    this.availabilityCardMapOverlay = availabilityCardMapOverlay;
    this.availabilityCardPager = availabilityCardPager;
    this.availabilityCardTabDivider = availabilityCardTabDivider;
    this.availabilityCardTabLayout = availabilityCardTabLayout;
    this.availabilityCardTitleText = availabilityCardTitleText;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated card rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.view_availability_card, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailabilityCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, and the first null one ends the block with id set to it.
    // Example: with only mapContainer missing, six succeed and the message names mapContainer.
    missingId: {
      id = R.id.availabilityCardMapExpander;
      ImageView availabilityCardMapExpander = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardMapExpander == null) {
        break missingId;
      }

      id = R.id.availabilityCardMapOverlay;
      View availabilityCardMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardMapOverlay == null) {
        break missingId;
      }

      id = R.id.availabilityCardPager;
      LockableViewPager availabilityCardPager = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardPager == null) {
        break missingId;
      }

      id = R.id.availabilityCardTabDivider;
      // Like the overlay, the result is held as plain View, so any class with this id satisfies
      // the check.
      View availabilityCardTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardTabDivider == null) {
        break missingId;
      }

      id = R.id.availabilityCardTabLayout;
      TabLayout availabilityCardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardTabLayout == null) {
        break missingId;
      }

      id = R.id.availabilityCardTitleText;
      TextView availabilityCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardTitleText == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Casting the root to CardView happens last, so a wrong root class is reported only when
      // every child exists.
      return new ViewAvailabilityCardBinding((CardView) rootView, availabilityCardMapExpander,
          availabilityCardMapOverlay, availabilityCardPager, availabilityCardTabDivider,
          availabilityCardTabLayout, availabilityCardTitleText, mapContainer);
    }
    // id still names the first lookup that failed, and it becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
