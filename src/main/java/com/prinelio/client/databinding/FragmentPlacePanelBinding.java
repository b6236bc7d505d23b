// Generated-form view binding for R.layout.fragment_place_panel.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.IconTextBinding;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewAdditionalMediaBinding;
import indicator.OpenIndicatorBinding;

/**
 * Binds fragment_place_panel, whose root is a MotionLayout, to 22 references: plain views, three
 * nested bindings for included layouts, and the root itself a second time as motionLayout.
 */
public final class FragmentPlacePanelBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final RecyclerView actionLinksList;

  /**
   * A nested binding from a different package, built in bind from the view found under
   * R.id.additionalMediaLayout.
   */
  @NonNull
  public final ViewAdditionalMediaBinding additionalMediaLayout;

  /**
   * Holds the result of IconTextBinding.bindTravel, not of the plain bind entry used for the other
   * nested bindings.
   */
  @NonNull
  public final IconTextBinding distanceView;

  /**
   * Kept as plain View, like placePanelAnchorView, so only View members are reachable without a
   * cast, and a view of any class satisfies its lookup.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView hoursExceptionDisclaimer;

  @NonNull
  public final RecyclerView hoursList;

  @NonNull
  public final TextView hoursSubHeader;

  @NonNull
  public final MaterialButton indoorMapButton;

  @NonNull
  public final TextView locationLine1;

  @NonNull
  public final TextView locationLine2;

  @NonNull
  public final TextView locationLine3;

  /**
   * The same object as rootView: getRoot and this field return one view.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MaterialButton navigateButton;

  /**
   * Nested binding for an included layout, built from the view found under R.id.openIndicator
   * after its null check.
   */
  @NonNull
  public final OpenIndicatorBinding openIndicator;

  @NonNull
  public final TextView placeNameText;

  @NonNull
  public final View placePanelAnchorView;

  @NonNull
  public final LinearLayout placePanelContentContainer;

  @NonNull
  public final LinearLayout placePanelContentHeader;

  @NonNull
  public final NestedScrollView placePanelScrollView;

  /**
   * Private, so every instance comes from bind; the nested-binding parameters receive wrapper
   * objects, not the included views themselves.
   */
  private FragmentPlacePanelBinding(@NonNull MotionLayout rootView, @NonNull TextView aboutText,
      @NonNull RecyclerView actionLinksList,
      @NonNull ViewAdditionalMediaBinding additionalMediaLayout,
      @NonNull IconTextBinding distanceView, @NonNull View footerView,
      @NonNull ImageView headerImage, @NonNull LinearLayout headerView,
      @NonNull TextView hoursExceptionDisclaimer, @NonNull RecyclerView hoursList,
      @NonNull TextView hoursSubHeader, @NonNull MaterialButton indoorMapButton,
      @NonNull TextView locationLine1, @NonNull TextView locationLine2,
      @NonNull TextView locationLine3, @NonNull MotionLayout motionLayout,
      @NonNull MaterialButton navigateButton, @NonNull OpenIndicatorBinding openIndicator,
      @NonNull TextView placeNameText, @NonNull View placePanelAnchorView,
      @NonNull LinearLayout placePanelContentContainer,
      @NonNull LinearLayout placePanelContentHeader, @NonNull NestedScrollView placePanelScrollView) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.actionLinksList = actionLinksList;
    this.additionalMediaLayout = additionalMediaLayout;
    this.distanceView = distanceView;
    this.footerView = footerView;
    this.headerImage = headerImage;
    this.headerView = headerView;
    this.hoursExceptionDisclaimer = hoursExceptionDisclaimer;
    this.hoursList = hoursList;
    this.hoursSubHeader = hoursSubHeader;
    this.indoorMapButton = indoorMapButton;
    this.locationLine1 = locationLine1;
    this.locationLine2 = locationLine2;
    this.locationLine3 = locationLine3;
    this.motionLayout = motionLayout;
    this.navigateButton = navigateButton;
    this.openIndicator = openIndicator;
    this.placeNameText = placeNameText;
    this.placePanelAnchorView = placePanelAnchorView;
    this.placePanelContentContainer = placePanelContentContainer;
    this.placePanelContentHeader = placePanelContentHeader;
    this.placePanelScrollView = placePanelScrollView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater uses parent only for layout
   * params, so root is the MotionLayout that bind casts.
   */
  @NonNull
  public static FragmentPlacePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_place_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacePanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search. A null result breaks out with id still naming the absent view,
    // which the code after the block reports.
    missingId: {
      id = R.id.aboutText;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.actionLinksList;
      RecyclerView actionLinksList = ViewBindings.findChildViewById(rootView, id);
      if (actionLinksList == null) {
        break missingId;
      }

      // Looked up as a plain View so the included layout's presence is checked before it is
      // wrapped.
      id = R.id.additionalMediaLayout;
      View additionalMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalMediaLayout == null) {
        break missingId;
      }
      // Reached only with a non-null view; an exception from this nested bind propagates directly
      // rather than through the missing-id message.
      ViewAdditionalMediaBinding binding_additionalMediaLayout = ViewAdditionalMediaBinding.bind(additionalMediaLayout);

      id = R.id.distanceView;
      View distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }
      // Uses bindTravel on the found view; like the other nested binds, it runs only after the
      // null check.
      IconTextBinding binding_distanceView = IconTextBinding.bindTravel(distanceView);

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hoursExceptionDisclaimer;
      TextView hoursExceptionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (hoursExceptionDisclaimer == null) {
        break missingId;
      }

      id = R.id.hoursList;
      RecyclerView hoursList = ViewBindings.findChildViewById(rootView, id);
      if (hoursList == null) {
        break missingId;
      }

      id = R.id.hoursSubHeader;
      TextView hoursSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursSubHeader == null) {
        break missingId;
      }

      id = R.id.indoorMapButton;
      MaterialButton indoorMapButton = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapButton == null) {
        break missingId;
      }

      id = R.id.locationLine1;
      TextView locationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine1 == null) {
        break missingId;
      }

      id = R.id.locationLine2;
      TextView locationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine2 == null) {
        break missingId;
      }

      id = R.id.locationLine3;
      TextView locationLine3 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and would not find the root's own id. No id is set here, so a non-MotionLayout
      // root fails with ClassCastException at this point, even if later children such as
      // navigateButton are also missing.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.navigateButton;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.openIndicator;
      View openIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openIndicator == null) {
        break missingId;
      }
      // Wraps the included indicator view; openIndicator is kept only in this binding form.
      OpenIndicatorBinding binding_openIndicator = OpenIndicatorBinding.bind(openIndicator);

      id = R.id.placeNameText;
      TextView placeNameText = ViewBindings.findChildViewById(rootView, id);
      if (placeNameText == null) {
        break missingId;
      }

      id = R.id.placePanelAnchorView;
      View placePanelAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (placePanelAnchorView == null) {
        break missingId;
      }

      id = R.id.placePanelContentContainer;
      LinearLayout placePanelContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (placePanelContentContainer == null) {
        break missingId;
      }

      id = R.id.placePanelContentHeader;
      LinearLayout placePanelContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (placePanelContentHeader == null) {
        break missingId;
      }

      id = R.id.placePanelScrollView;
      NestedScrollView placePanelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (placePanelScrollView == null) {
        break missingId;
      }

      // Casts the same view again; the earlier cast into motionLayout has already confirmed its
      // type, so this cannot fail once reached.
      return new FragmentPlacePanelBinding((MotionLayout) rootView, aboutText, actionLinksList,
          binding_additionalMediaLayout, binding_distanceView, footerView, headerImage, headerView,
          hoursExceptionDisclaimer, hoursList, hoursSubHeader, indoorMapButton, locationLine1,
          locationLine2, locationLine3, motionLayout, navigateButton, binding_openIndicator,
          placeNameText, placePanelAnchorView, placePanelContentContainer, placePanelContentHeader,
          placePanelScrollView);
    }
    // Converts the failed id to package:id/entry; for example, package:id/hoursList if that
    // RecyclerView was absent while every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
