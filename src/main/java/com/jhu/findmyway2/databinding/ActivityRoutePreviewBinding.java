// Generated-form view binding for R.layout.activity_route_preview.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bindings.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Exposes the route preview screen's sixteen views, all looked up once by bind: an included app
 * bar binding, the map container, destination and parking texts with their icons, the
 * walking-direction containers, and the route and start-navigation buttons.
 */
public final class ActivityRoutePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under R.id.appBar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView driveDirections;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ImageView myParkingIcon;

  @NonNull
  public final TextView myParkingText;

  @NonNull
  public final LinearLayout parkingDirectionContainer;

  @NonNull
  public final TextView parkingWalkDirections;

  @NonNull
  public final ImageView poiDestinationMarkerIcon;

  @NonNull
  public final TextView poiLocationName;

  @NonNull
  public final LinearLayout poiWalkingDirectionContainer;

  @NonNull
  public final TextView poiWalkingDirections;

  @NonNull
  public final MaterialButton routeButton;

  @NonNull
  public final ScrollView routePreviewScrollView;

  @NonNull
  public final ImageView siteLocationIcon;

  @NonNull
  public final MaterialButton startNavigationButton;

  /**
   * Private, so bind is the only place that builds an instance, and every argument it passes has
   * been checked non-null first.
   */
  private ActivityRoutePreviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull TextView destinationText, @NonNull TextView driveDirections,
      @NonNull FrameLayout mapContainer, @NonNull ImageView myParkingIcon,
      @NonNull TextView myParkingText, @NonNull LinearLayout parkingDirectionContainer,
      @NonNull TextView parkingWalkDirections, @NonNull ImageView poiDestinationMarkerIcon,
      @NonNull TextView poiLocationName, @NonNull LinearLayout poiWalkingDirectionContainer,
      @NonNull TextView poiWalkingDirections, @NonNull MaterialButton routeButton,
      @NonNull ScrollView routePreviewScrollView, @NonNull ImageView siteLocationIcon,
      @NonNull MaterialButton startNavigationButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.destinationText = destinationText;
    this.driveDirections = driveDirections;
    this.mapContainer = mapContainer;
    this.myParkingIcon = myParkingIcon;
    this.myParkingText = myParkingText;
    this.parkingDirectionContainer = parkingDirectionContainer;
    this.parkingWalkDirections = parkingWalkDirections;
    this.poiDestinationMarkerIcon = poiDestinationMarkerIcon;
    this.poiLocationName = poiLocationName;
    this.poiWalkingDirectionContainer = poiWalkingDirectionContainer;
    this.poiWalkingDirections = poiWalkingDirections;
    this.routeButton = routeButton;
    this.routePreviewScrollView = routePreviewScrollView;
    this.siteLocationIcon = siteLocationIcon;
    this.startNavigationButton = startNavigationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was given to bind, after its LinearLayout cast.
    return rootView;
  }

  @NonNull
  public static ActivityRoutePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params still come from parent. Attaching only when asked means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_route_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the lookups work either
    // way.
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order of id name and stop at the first miss. If poiLocationName and
    // routeButton were both absent, id would hold R.id.poiLocationName and only that name would be
    // reported.
    missingId: {
      id = R.id.appBar;
      // Searches below the root, so a root that is not a ViewGroup finds nothing and the first
      // lookup breaks out.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from AppBarBinding.bind propagates before any later id here is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.driveDirections;
      TextView driveDirections = ViewBindings.findChildViewById(rootView, id);
      if (driveDirections == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // Each typed assignment casts the found view, so a different view class under an expected id
      // raises ClassCastException rather than the missing-view error.
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.myParkingIcon;
      ImageView myParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (myParkingIcon == null) {
        break missingId;
      }

      id = R.id.myParkingText;
      TextView myParkingText = ViewBindings.findChildViewById(rootView, id);
      if (myParkingText == null) {
        break missingId;
      }

      id = R.id.parkingDirectionContainer;
      // Container fields are typed LinearLayout, so the views under these ids must be LinearLayout
      // or a subclass.
      LinearLayout parkingDirectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingDirectionContainer == null) {
        break missingId;
      }

      id = R.id.parkingWalkDirections;
      TextView parkingWalkDirections = ViewBindings.findChildViewById(rootView, id);
      if (parkingWalkDirections == null) {
        break missingId;
      }

      id = R.id.poiDestinationMarkerIcon;
      ImageView poiDestinationMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (poiDestinationMarkerIcon == null) {
        break missingId;
      }

      id = R.id.poiLocationName;
      TextView poiLocationName = ViewBindings.findChildViewById(rootView, id);
      if (poiLocationName == null) {
        break missingId;
      }

      id = R.id.poiWalkingDirectionContainer;
      LinearLayout poiWalkingDirectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiWalkingDirectionContainer == null) {
        break missingId;
      }

      id = R.id.poiWalkingDirections;
      TextView poiWalkingDirections = ViewBindings.findChildViewById(rootView, id);
      if (poiWalkingDirections == null) {
        break missingId;
      }

      id = R.id.routeButton;
      // routeButton and startNavigationButton are MaterialButton, so the views found must be that
      // class, not a plain Button.
      MaterialButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.routePreviewScrollView;
      ScrollView routePreviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (routePreviewScrollView == null) {
        break missingId;
      }

      id = R.id.siteLocationIcon;
      ImageView siteLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (siteLocationIcon == null) {
        break missingId;
      }

      id = R.id.startNavigationButton;
      MaterialButton startNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (startNavigationButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Six of them are TextView and three are
      // ImageView, so a swap among same-typed arguments would still compile and bind the wrong
      // view.
      return new ActivityRoutePreviewBinding((LinearLayout) rootView, binding_appBar,
          destinationText, driveDirections, mapContainer, myParkingIcon, myParkingText,
          parkingDirectionContainer, parkingWalkDirections, poiDestinationMarkerIcon,
          poiLocationName, poiWalkingDirectionContainer, poiWalkingDirections, routeButton,
          routePreviewScrollView, siteLocationIcon, startNavigationButton);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/poiLocationName". An id with no resource entry makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
