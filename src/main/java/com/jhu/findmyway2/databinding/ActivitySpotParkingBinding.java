// Generated-form view binding for R.layout.activity_spot_parking.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.LoadingIconBinding;
import bindings.AppBarBinding;
import com.jhu.findmyway2.R;

/**
 * Binds the spot parking screen: a CoordinatorLayout root holding an included app bar, an included
 * loading overlay and the fragment container, with the two includes held as their own bindings.
 */
public final class ActivitySpotParkingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LoadingIconBinding loadingOverlay;

  @NonNull
  public final FragmentContainerView spotParkingFragmentContainer;

  /**
   * Private, and bind checks each of the three children before calling it.
   */
  private ActivitySpotParkingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull LoadingIconBinding loadingOverlay,
      @NonNull FragmentContainerView spotParkingFragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingOverlay = loadingOverlay;
    this.spotParkingFragmentContainer = spotParkingFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, then added by hand, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_spot_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent id and leave id set to it. With appBar present but
    // loadingOverlay absent, the error names loadingOverlay and the fragment container is never
    // searched.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's binding is built before the next lookup, so any exception from
      // AppBarBinding.bind comes ahead of a missing loadingOverlay.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // The overlay is nested the same way: LoadingIconBinding.bind receives the view found under
      // this id.
      LoadingIconBinding binding_loadingOverlay = LoadingIconBinding.bind(loadingOverlay);

      id = R.id.spotParkingFragmentContainer;
      FragmentContainerView spotParkingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotParkingFragmentContainer == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout, matching getRoot's return type.
      return new ActivitySpotParkingBinding((CoordinatorLayout) rootView, binding_appBar,
          binding_loadingOverlay, spotParkingFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
