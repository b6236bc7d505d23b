// Generated-form view binding for R.layout.fragment_spot_parking.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.LoadingIconBinding;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewBuildingFloorButtonsBinding;
import floorselector.BuildingFloorSelector;

/**
 * Holds typed references to the views of an inflated fragment_spot_parking tree rooted at a
 * FrameLayout. inflate creates the tree and passes it to bind, which looks up each required child
 * by id in a fixed order. Three of the found views are turned into nested bindings by calling
 * their own bind on them. Binding succeeds only when every lookup finds its view, and the first id
 * not found is named in a thrown NullPointerException. The root is exposed both as getRoot() and
 * as indoorMapLayout.
 */
public final class FragmentSpotParkingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for the floor-buttons view, not the raw View; its children are
   * reached through it.
   */
  @NonNull
  public final ViewBuildingFloorButtonsBinding buildingFloorButtons;

  /**
   * Holds the result of BuildingFloorSelector.bind on the view found under this id, rather than
   * the found View.
   */
  @NonNull
  public final BuildingFloorSelector buildingFloorSelector;

  @NonNull
  public final FrameLayout buildingFloorSelectorContainer;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View clickInterceptor;

  /**
   * Same object as rootView; the layout's root serves as this view.
   */
  @NonNull
  public final FrameLayout indoorMapLayout;

  @NonNull
  public final View indoorMapWindow;

  /**
   * Holds the nested binding wrapping the loading overlay view found by id.
   */
  @NonNull
  public final LoadingIconBinding loadingOverlay;

  @NonNull
  public final LinearLayout parkingControlBar;

  @NonNull
  public final TextView parkingDetailName;

  @NonNull
  public final MaterialButton resetParkingButton;

  @NonNull
  public final MaterialButton saveParkingSpotButton;

  private FragmentSpotParkingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewBuildingFloorButtonsBinding buildingFloorButtons,
      @NonNull BuildingFloorSelector buildingFloorSelector,
      @NonNull FrameLayout buildingFloorSelectorContainer, @NonNull View clickInterceptor,
      @NonNull FrameLayout indoorMapLayout, @NonNull View indoorMapWindow,
      @NonNull LoadingIconBinding loadingOverlay, @NonNull LinearLayout parkingControlBar,
      @NonNull TextView parkingDetailName, @NonNull MaterialButton resetParkingButton,
      @NonNull MaterialButton saveParkingSpotButton) {
    this.rootView = rootView;
    this.buildingFloorButtons = buildingFloorButtons;
    this.buildingFloorSelector = buildingFloorSelector;
    this.buildingFloorSelectorContainer = buildingFloorSelectorContainer;
    this.clickInterceptor = clickInterceptor;
    this.indoorMapLayout = indoorMapLayout;
    this.indoorMapWindow = indoorMapWindow;
    this.loadingOverlay = loadingOverlay;
    this.parkingControlBar = parkingControlBar;
    this.parkingDetailName = parkingDetailName;
    this.resetParkingButton = resetParkingButton;
    this.saveParkingSpotButton = saveParkingSpotButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens next and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spot_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming the missing view for the
      // message at the end of the method.
      id = R.id.buildingFloorButtons;
      View buildingFloorButtons = ViewBindings.findChildViewById(rootView, id);
      if (buildingFloorButtons == null) {
        break missingId;
      }
      // The nested bind gets the found view and runs before any later lookup, so if it throws, the
      // remaining ids are never checked.
      ViewBuildingFloorButtonsBinding binding_buildingFloorButtons = ViewBuildingFloorButtonsBinding.bind(buildingFloorButtons);

      id = R.id.buildingFloorSelector;
      View buildingFloorSelector = ViewBindings.findChildViewById(rootView, id);
      if (buildingFloorSelector == null) {
        break missingId;
      }
      BuildingFloorSelector binding_buildingFloorSelector = BuildingFloorSelector.bind(buildingFloorSelector);

      id = R.id.buildingFloorSelectorContainer;
      FrameLayout buildingFloorSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (buildingFloorSelectorContainer == null) {
        break missingId;
      }

      id = R.id.clickInterceptor;
      View clickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (clickInterceptor == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is this view. A root that is not a
      // FrameLayout fails with ClassCastException.
      FrameLayout indoorMapLayout = (FrameLayout) rootView;

      id = R.id.indoorMapWindow;
      View indoorMapWindow = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapWindow == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // Wraps the overlay view in its own binding type, as with the floor buttons above.
      LoadingIconBinding binding_loadingOverlay = LoadingIconBinding.bind(loadingOverlay);

      id = R.id.parkingControlBar;
      LinearLayout parkingControlBar = ViewBindings.findChildViewById(rootView, id);
      if (parkingControlBar == null) {
        break missingId;
      }

      id = R.id.parkingDetailName;
      TextView parkingDetailName = ViewBindings.findChildViewById(rootView, id);
      if (parkingDetailName == null) {
        break missingId;
      }

      id = R.id.resetParkingButton;
      MaterialButton resetParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (resetParkingButton == null) {
        break missingId;
      }

      id = R.id.saveParkingSpotButton;
      MaterialButton saveParkingSpotButton = ViewBindings.findChildViewById(rootView, id);
      if (saveParkingSpotButton == null) {
        break missingId;
      }

      return new FragmentSpotParkingBinding((FrameLayout) rootView, binding_buildingFloorButtons,
          binding_buildingFloorSelector, buildingFloorSelectorContainer, clickInterceptor,
          indoorMapLayout, indoorMapWindow, binding_loadingOverlay, parkingControlBar,
          parkingDetailName, resetParkingButton, saveParkingSpotButton);
    }
    // Reached only through a break. id then holds the last id tried: for instance, the id of
    // saveParkingSpotButton if every view but that button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
