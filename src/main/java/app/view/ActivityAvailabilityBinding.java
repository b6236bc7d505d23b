// Generated-form view binding for R.layout.activity_availability.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewNearbyLocationToolbarBinding;
import com.jhu.findmyway2.databinding.ViewNearbyLocationTypeBarBinding;
import com.jhu.findmyway2.databinding.ViewSortButtonsBinding;

/**
 * Typed references to the views of the availability-list screen. Three fields are bindings of
 * included layouts rather than views, and statusBarUnderlay is typed as a plain View, so any view
 * type with that id satisfies it.
 */
public final class ActivityAvailabilityBinding implements ViewBinding {
  /**
   * ConstraintLayout root. bind casts rootView to this type only after every child has been found,
   * so a root of another type fails late, with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, separately from the sort-button include below. Both must exist for bind
   * to succeed.
   */
  @NonNull
  public final ToggleButton fragmentNearbyListSortButton;

  @NonNull
  public final ViewSortButtonsBinding fragmentSortButtonBar;

  @NonNull
  public final ViewNearbyLocationToolbarBinding nearbyLocationToolbar;

  @NonNull
  public final ViewNearbyLocationTypeBarBinding nearbyLocationTypeBar;

  @NonNull
  public final FragmentContainerView nearbyLocationsFragmentContainer;

  @NonNull
  public final View statusBarUnderlay;

  private ActivityAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton fragmentNearbyListSortButton,
      @NonNull ViewSortButtonsBinding fragmentSortButtonBar,
      @NonNull ViewNearbyLocationToolbarBinding nearbyLocationToolbar,
      @NonNull ViewNearbyLocationTypeBarBinding nearbyLocationTypeBar,
      @NonNull FragmentContainerView nearbyLocationsFragmentContainer,
      @NonNull View statusBarUnderlay) {
    this.rootView = rootView;
    this.fragmentNearbyListSortButton = fragmentNearbyListSortButton;
    this.fragmentSortButtonBar = fragmentSortButtonBar;
    this.nearbyLocationToolbar = nearbyLocationToolbar;
    this.nearbyLocationTypeBar = nearbyLocationTypeBar;
    this.nearbyLocationsFragmentContainer = nearbyLocationsFragmentContainer;
    this.statusBarUnderlay = statusBarUnderlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout params that depend on a parent are dropped and the
   * view is not attached.
   */
  @NonNull
  public static ActivityAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and the manual
    // addView keeps the binding rooted at the layout's own root. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the first view, in
    // the order below, that is missing.
    missingId: {
      id = R.id.fragmentNearbyListSortButton;
      ToggleButton fragmentNearbyListSortButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNearbyListSortButton == null) {
        break missingId;
      }

      id = R.id.fragmentSortButtonBar;
      View fragmentSortButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSortButtonBar == null) {
        break missingId;
      }
      // The include's root is wrapped in ViewSortButtonsBinding only after its null check, and the
      // toolbar and type-bar includes below follow the same pattern. Their inner views are then
      // reached through these bindings.
      ViewSortButtonsBinding binding_fragmentSortButtonBar = ViewSortButtonsBinding.bind(fragmentSortButtonBar);

      id = R.id.nearbyLocationToolbar;
      View nearbyLocationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationToolbar == null) {
        break missingId;
      }
      ViewNearbyLocationToolbarBinding binding_nearbyLocationToolbar = ViewNearbyLocationToolbarBinding.bind(nearbyLocationToolbar);

      id = R.id.nearbyLocationTypeBar;
      View nearbyLocationTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationTypeBar == null) {
        break missingId;
      }
      ViewNearbyLocationTypeBarBinding binding_nearbyLocationTypeBar = ViewNearbyLocationTypeBarBinding.bind(nearbyLocationTypeBar);

      id = R.id.nearbyLocationsFragmentContainer;
      FragmentContainerView nearbyLocationsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocationsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.statusBarUnderlay;
      View statusBarUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (statusBarUnderlay == null) {
        break missingId;
      }

      // Reached only when all six ids resolved. The root cast follows.
      return new ActivityAvailabilityBinding((ConstraintLayout) rootView, fragmentNearbyListSortButton,
          binding_fragmentSortButtonBar, binding_nearbyLocationToolbar,
          binding_nearbyLocationTypeBar, nearbyLocationsFragmentContainer, statusBarUnderlay);
    }
    // Resolves the failed id to its resource name for the message. For example, a missing
    // statusBarUnderlay gives a message ending in ":id/statusBarUnderlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
