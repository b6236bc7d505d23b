// Generated-form view binding for R.layout.fragment_care_near_you_map.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Binds fragment_care_near_you_map: a CoordinatorLayout root holding map, filter bar, empty-state
 * and place-panel containers, a BasicToolbar, and an included results panel. bind checks all seven
 * children, then passes them to the private constructor in field order. Each field is therefore
 * non-null on any returned instance.
 */
public final class FragmentCareNearYouMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView filterBar;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * This field holds a nested binding, not a View. bind finds the include's root as a plain View
   * and wraps it with ViewSearchResultsPanelBinding.bind, so the panel's inner views are reached
   * through this object.
   */
  @NonNull
  public final ViewSearchResultsPanelBinding placeListPanel;

  @NonNull
  public final FrameLayout placePanelContainer;

  @NonNull
  public final FragmentContainerView placePanelFragment;

  @NonNull
  public final BasicToolbar toolbar;

  private FragmentCareNearYouMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView filterBar,
      @NonNull FrameLayout mapContainer, @NonNull ViewSearchResultsPanelBinding placeListPanel,
      @NonNull FrameLayout placePanelContainer, @NonNull FragmentContainerView placePanelFragment,
      @NonNull BasicToolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.filterBar = filterBar;
    this.mapContainer = mapContainer;
    this.placeListPanel = placeListPanel;
    this.placePanelContainer = placePanelContainer;
    this.placePanelFragment = placePanelFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareNearYouMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareNearYouMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_care_near_you_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareNearYouMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run emptyContainer, filterBar, mapContainer, placeListPanel, placePanelContainer,
    // placePanelFragment, toolbar. id is overwritten before each one, so a break carries the first
    // absent view. For example, if only toolbar is missing, the six earlier views are found and
    // the error names toolbar.
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.filterBar;
      // findChildViewById returns its result cast to the variable's type, so a view with this id
      // that is not a RecyclerView fails with ClassCastException, not the missing-id error.
      RecyclerView filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.placeListPanel;
      View placeListPanel = ViewBindings.findChildViewById(rootView, id);
      if (placeListPanel == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so it is called only after the
      // include's root was found.
      ViewSearchResultsPanelBinding binding_placeListPanel = ViewSearchResultsPanelBinding.bind(placeListPanel);

      id = R.id.placePanelContainer;
      FrameLayout placePanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (placePanelContainer == null) {
        break missingId;
      }

      id = R.id.placePanelFragment;
      FragmentContainerView placePanelFragment = ViewBindings.findChildViewById(rootView, id);
      if (placePanelFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentCareNearYouMapBinding((CoordinatorLayout) rootView, emptyContainer,
          filterBar, mapContainer, binding_placeListPanel, placePanelContainer, placePanelFragment,
          toolbar);
    }
    // getResourceName maps the integer id to its "package:id/name" form, so the
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
