// Generated-form view binding for R.layout.fragment_map_search.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.RecentsHeaderBinding;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.button.FilterButton;
import com.prinelio.client.ui.widget.button.ListTag;
import com.prinelio.client.ui.widget.toolbar.SearchToolbar;
import floorselector.BuildingFloorSelector;
import mapcontrols.MapButtonBinding;
import pcap.ViewDefaultPcapItemBinding;

/**
 * Binds fragment_map_search: twenty-nine public view references plus a CoordinatorLayout root.
 * They mix plain views, widgets such as SearchToolbar, FilterButton, ListTag and
 * BuildingFloorSelector, and nested bindings for included layouts. bind looks up every child, and
 * only when all are found does the private constructor store them. A returned instance therefore
 * never has a null field, and a partially bound one is never produced.
 */
public final class FragmentMapSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like errorView, findMeButton, indoorControls, loadingView, pcapButton, placeGroupPanel,
   * recentHeader and searchResultsPanel, this is the binding of an included layout. It is built by
   * passing the found child View to that class's static bind.
   */
  @NonNull
  public final ViewBuildingFloorButtonsBinding buildingFloorButtons;

  /**
   * This value also comes from a static bind call on a plain View found by id
   * (BuildingFloorSelector.bind), not from a typed lookup like the container below it.
   */
  @NonNull
  public final BuildingFloorSelector buildingFloorSelector;

  @NonNull
  public final FrameLayout buildingFloorSelectorContainer;

  /**
   * This is kept as a bare View: bind stores the found child with no narrower type and no nested
   * bind.
   */
  @NonNull
  public final View clickInterceptor;

  @NonNull
  public final ViewErrorStateBinding errorView;

  /**
   * The explorePanel container and its explorePanelList are separate ids, each looked up from the
   * root rather than from one another.
   */
  @NonNull
  public final ConstraintLayout explorePanel;

  @NonNull
  public final RecyclerView explorePanelList;

  @NonNull
  public final MapButtonBinding findMeButton;

  @NonNull
  public final ViewIndoorControlsBinding indoorControls;

  @NonNull
  public final ListTag listTag;

  @NonNull
  public final ViewLoadingBinding loadingView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MaterialButton myLocationButton;

  @NonNull
  public final LinearLayout panelContainer;

  @NonNull
  public final MaterialButton parkingButton;

  @NonNull
  public final ViewDefaultPcapItemBinding pcapButton;

  /**
   * placeGroupPanel and searchResultsPanel share the ViewSearchResultsPanelBinding type but come
   * from two different ids, so each wraps a different view in the layout.
   */
  @NonNull
  public final ViewSearchResultsPanelBinding placeGroupPanel;

  @NonNull
  public final FrameLayout placePanelContainer;

  @NonNull
  public final FragmentContainerView placePanelFragment;

  @NonNull
  public final RecentsHeaderBinding recentHeader;

  @NonNull
  public final LinearLayout searchOptionsBar;

  @NonNull
  public final RecyclerView searchRecentsList;

  @NonNull
  public final ViewSearchResultsPanelBinding searchResultsPanel;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final FilterButton siteFilterButton;

  @NonNull
  public final FilterButton sortButton;

  @NonNull
  public final MaterialButton typeAheadDebugButton;

  @NonNull
  public final LinearLayout typeAheadView;

  @NonNull
  public final RecyclerView typeaheadList;

  /**
   * The constructor takes the root first, then the twenty-nine children sorted by name, matching
   * the argument list at the end of bind. Several types repeat: three RecyclerViews, three
   * MaterialButtons, three FrameLayouts, three LinearLayouts, and two each of FilterButton and
   * ViewSearchResultsPanelBinding. Swapping two arguments of the same type would still compile, so
   * keep the parameter list, the assignments and the call in the same order.
   */
  private FragmentMapSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewBuildingFloorButtonsBinding buildingFloorButtons,
      @NonNull BuildingFloorSelector buildingFloorSelector,
      @NonNull FrameLayout buildingFloorSelectorContainer, @NonNull View clickInterceptor,
      @NonNull ViewErrorStateBinding errorView, @NonNull ConstraintLayout explorePanel,
      @NonNull RecyclerView explorePanelList, @NonNull MapButtonBinding findMeButton,
      @NonNull ViewIndoorControlsBinding indoorControls, @NonNull ListTag listTag,
      @NonNull ViewLoadingBinding loadingView, @NonNull FrameLayout mapContainer,
      @NonNull MaterialButton myLocationButton, @NonNull LinearLayout panelContainer,
      @NonNull MaterialButton parkingButton, @NonNull ViewDefaultPcapItemBinding pcapButton,
      @NonNull ViewSearchResultsPanelBinding placeGroupPanel, @NonNull FrameLayout placePanelContainer,
      @NonNull FragmentContainerView placePanelFragment, @NonNull RecentsHeaderBinding recentHeader,
      @NonNull LinearLayout searchOptionsBar, @NonNull RecyclerView searchRecentsList,
      @NonNull ViewSearchResultsPanelBinding searchResultsPanel, @NonNull SearchToolbar searchToolbar,
      @NonNull FilterButton siteFilterButton, @NonNull FilterButton sortButton,
      @NonNull MaterialButton typeAheadDebugButton, @NonNull LinearLayout typeAheadView,
      @NonNull RecyclerView typeaheadList) {
    this.rootView = rootView;
    this.buildingFloorButtons = buildingFloorButtons;
    this.buildingFloorSelector = buildingFloorSelector;
    this.buildingFloorSelectorContainer = buildingFloorSelectorContainer;
    this.clickInterceptor = clickInterceptor;
    this.errorView = errorView;
    this.explorePanel = explorePanel;
    this.explorePanelList = explorePanelList;
    this.findMeButton = findMeButton;
    this.indoorControls = indoorControls;
    this.listTag = listTag;
    this.loadingView = loadingView;
    this.mapContainer = mapContainer;
    this.myLocationButton = myLocationButton;
    this.panelContainer = panelContainer;
    this.parkingButton = parkingButton;
    this.pcapButton = pcapButton;
    this.placeGroupPanel = placeGroupPanel;
    this.placePanelContainer = placePanelContainer;
    this.placePanelFragment = placePanelFragment;
    this.recentHeader = recentHeader;
    this.searchOptionsBar = searchOptionsBar;
    this.searchRecentsList = searchRecentsList;
    this.searchResultsPanel = searchResultsPanel;
    this.searchToolbar = searchToolbar;
    this.siteFilterButton = siteFilterButton;
    this.sortButton = sortButton;
    this.typeAheadDebugButton = typeAheadDebugButton;
    this.typeAheadView = typeAheadView;
    this.typeaheadList = typeaheadList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent and no attaching; the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twenty-nine lookups run in name order, and id is overwritten before each, so a break names
    // only the first missing view. For example, a layout lacking both sortButton and typeaheadList
    // passes the first twenty-five lookups and breaks at sortButton, the twenty-sixth. The message
    // names only sortButton, and typeaheadList would surface only once sortButton exists. Every
    // break follows an assignment to id, which Java needs before id is read after the block.
    missingId: {
      id = R.id.buildingFloorButtons;
      View buildingFloorButtons = ViewBindings.findChildViewById(rootView, id);
      if (buildingFloorButtons == null) {
        break missingId;
      }
      // The include's root is found as a plain View and wrapped immediately, so this nested bind
      // runs before any later lookup in this method.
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

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorStateBinding binding_errorView = ViewErrorStateBinding.bind(errorView);

      id = R.id.explorePanel;
      // findChildViewById returns its result cast to the variable's type. A view with this id but
      // another class therefore throws ClassCastException here, not the missing-id error.
      ConstraintLayout explorePanel = ViewBindings.findChildViewById(rootView, id);
      if (explorePanel == null) {
        break missingId;
      }

      id = R.id.explorePanelList;
      RecyclerView explorePanelList = ViewBindings.findChildViewById(rootView, id);
      if (explorePanelList == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      View findMeButton = ViewBindings.findChildViewById(rootView, id);
      if (findMeButton == null) {
        break missingId;
      }
      MapButtonBinding binding_findMeButton = MapButtonBinding.bind(findMeButton);

      id = R.id.indoorControls;
      View indoorControls = ViewBindings.findChildViewById(rootView, id);
      if (indoorControls == null) {
        break missingId;
      }
      ViewIndoorControlsBinding binding_indoorControls = ViewIndoorControlsBinding.bind(indoorControls);

      id = R.id.listTag;
      // ListTag is a project widget; the layout's view with this id must be that class or a
      // subclass for the cast to hold.
      ListTag listTag = ViewBindings.findChildViewById(rootView, id);
      if (listTag == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoadingBinding binding_loadingView = ViewLoadingBinding.bind(loadingView);

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      MaterialButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      LinearLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.parkingButton;
      MaterialButton parkingButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingButton == null) {
        break missingId;
      }

      id = R.id.pcapButton;
      View pcapButton = ViewBindings.findChildViewById(rootView, id);
      if (pcapButton == null) {
        break missingId;
      }
      ViewDefaultPcapItemBinding binding_pcapButton = ViewDefaultPcapItemBinding.bind(pcapButton);

      id = R.id.placeGroupPanel;
      View placeGroupPanel = ViewBindings.findChildViewById(rootView, id);
      if (placeGroupPanel == null) {
        break missingId;
      }
      // placeGroupPanel is wrapped here, and searchResultsPanel is wrapped later with the same
      // binding class but from its own id.
      ViewSearchResultsPanelBinding binding_placeGroupPanel = ViewSearchResultsPanelBinding.bind(placeGroupPanel);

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

      id = R.id.recentHeader;
      View recentHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentHeader == null) {
        break missingId;
      }
      RecentsHeaderBinding binding_recentHeader = RecentsHeaderBinding.bind(recentHeader);

      id = R.id.searchOptionsBar;
      LinearLayout searchOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsBar == null) {
        break missingId;
      }

      id = R.id.searchRecentsList;
      RecyclerView searchRecentsList = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentsList == null) {
        break missingId;
      }

      id = R.id.searchResultsPanel;
      View searchResultsPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsPanel == null) {
        break missingId;
      }
      ViewSearchResultsPanelBinding binding_searchResultsPanel = ViewSearchResultsPanelBinding.bind(searchResultsPanel);

      id = R.id.searchToolbar;
      SearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.siteFilterButton;
      FilterButton siteFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (siteFilterButton == null) {
        break missingId;
      }

      id = R.id.sortButton;
      FilterButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.typeAheadDebugButton;
      MaterialButton typeAheadDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (typeAheadDebugButton == null) {
        break missingId;
      }

      id = R.id.typeAheadView;
      LinearLayout typeAheadView = ViewBindings.findChildViewById(rootView, id);
      if (typeAheadView == null) {
        break missingId;
      }

      id = R.id.typeaheadList;
      RecyclerView typeaheadList = ViewBindings.findChildViewById(rootView, id);
      if (typeaheadList == null) {
        break missingId;
      }

      // The root cast requires fragment_map_search's root to be a CoordinatorLayout. Arguments
      // follow the constructor's name order exactly, using the binding_ wrappers for the included
      // layouts and the found views for the rest.
      return new FragmentMapSearchBinding((CoordinatorLayout) rootView, binding_buildingFloorButtons,
          binding_buildingFloorSelector, buildingFloorSelectorContainer, clickInterceptor,
          binding_errorView, explorePanel, explorePanelList, binding_findMeButton,
          binding_indoorControls, listTag, binding_loadingView, mapContainer, myLocationButton,
          panelContainer, parkingButton, binding_pcapButton, binding_placeGroupPanel,
          placePanelContainer, placePanelFragment, binding_recentHeader, searchOptionsBar,
          searchRecentsList, binding_searchResultsPanel, searchToolbar, siteFilterButton,
          sortButton, typeAheadDebugButton, typeAheadView, typeaheadList);
    }
    // This runs only on the break path. The integer id left by the failed step becomes its
    // "package:id/name" form, so the exception text ends with the missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
