// Generated-form view binding for R.layout.fragment_physicians_search.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewErrorStateBinding;
import com.jhu.findmyway2.databinding.ViewLoadingIndicatorBinding;
import com.jhu.findmyway2.databinding.ViewRecentsListBinding;
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding;
import com.prinelio.client.ui.widget.button.FilterButton;
import com.prinelio.client.ui.widget.toolbar.SearchToolbar;
import mapcontrols.MapButtonBinding;

/**
 * Binds fragment_physicians_search: a CoordinatorLayout root with fifteen required members, five
 * of them included layouts wrapped in their own bindings (error, find-me button, loading, recents
 * and results panel) and ten plain views, among them four FilterButtons, a SearchToolbar and the
 * map and panel containers.
 */
public final class FragmentPhysiciansSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included error-state layout; its views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final ViewErrorStateBinding errorView;

  /**
   * Binding for the find-me include; like the other nested bindings, bind builds it from the
   * included root view.
   */
  @NonNull
  public final MapButtonBinding findMeButton;

  /**
   * languageFilterButton, locationFilterButton, sortButton and specialtyFilterButton are all
   * FilterButton, so only their ids tell them apart.
   */
  @NonNull
  public final FilterButton languageFilterButton;

  @NonNull
  public final ViewLoadingIndicatorBinding loadingView;

  @NonNull
  public final FilterButton locationFilterButton;

  /**
   * A plain FrameLayout container; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ViewRecentsListBinding recentsLayout;

  @NonNull
  public final HorizontalScrollView searchOptionsBar;

  @NonNull
  public final LinearLayout searchPanelContainer;

  @NonNull
  public final LinearLayout searchRecentsContainer;

  @NonNull
  public final FrameLayout searchResultsGroup;

  @NonNull
  public final ViewSearchResultsPanelBinding searchResultsPanel;

  @NonNull
  public final SearchToolbar searchToolbar;

  @NonNull
  public final FilterButton sortButton;

  @NonNull
  public final FilterButton specialtyFilterButton;

  /**
   * Stores the sixteen arguments in order as given; bind passes nested bindings, not raw views,
   * for the five include slots.
   */
  private FragmentPhysiciansSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewErrorStateBinding errorView, @NonNull MapButtonBinding findMeButton,
      @NonNull FilterButton languageFilterButton, @NonNull ViewLoadingIndicatorBinding loadingView,
      @NonNull FilterButton locationFilterButton, @NonNull FrameLayout mapContainer,
      @NonNull ViewRecentsListBinding recentsLayout, @NonNull HorizontalScrollView searchOptionsBar,
      @NonNull LinearLayout searchPanelContainer, @NonNull LinearLayout searchRecentsContainer,
      @NonNull FrameLayout searchResultsGroup, @NonNull ViewSearchResultsPanelBinding searchResultsPanel,
      @NonNull SearchToolbar searchToolbar, @NonNull FilterButton sortButton,
      @NonNull FilterButton specialtyFilterButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.findMeButton = findMeButton;
    this.languageFilterButton = languageFilterButton;
    this.loadingView = loadingView;
    this.locationFilterButton = locationFilterButton;
    this.mapContainer = mapContainer;
    this.recentsLayout = recentsLayout;
    this.searchOptionsBar = searchOptionsBar;
    this.searchPanelContainer = searchPanelContainer;
    this.searchRecentsContainer = searchRecentsContainer;
    this.searchResultsGroup = searchResultsGroup;
    this.searchResultsPanel = searchResultsPanel;
    this.searchToolbar = searchToolbar;
    this.sortButton = sortButton;
    this.specialtyFilterButton = specialtyFilterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysiciansSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the CoordinatorLayout root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysiciansSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root joins the parent only through the addView below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_physicians_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysiciansSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each include is found as a plain View by its include id and bound with its own class
      // before the next lookup; the order is errorView, findMeButton, languageFilterButton,
      // loadingView and onward in alphabetical field order.
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorStateBinding binding_errorView = ViewErrorStateBinding.bind(errorView);

      id = R.id.findMeButton;
      View findMeButton = ViewBindings.findChildViewById(rootView, id);
      if (findMeButton == null) {
        break missingId;
      }
      // If MapButtonBinding.bind throws, that exception leaves this method directly and the
      // missingId message below is not built.
      MapButtonBinding binding_findMeButton = MapButtonBinding.bind(findMeButton);

      id = R.id.languageFilterButton;
      FilterButton languageFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (languageFilterButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoadingIndicatorBinding binding_loadingView = ViewLoadingIndicatorBinding.bind(loadingView);

      id = R.id.locationFilterButton;
      FilterButton locationFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (locationFilterButton == null) {
        break missingId;
      }

      // mapContainer is required like every other member; a layout without it stops binding here
      // even though the filter buttons before it were found.
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.recentsLayout;
      View recentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentsLayout == null) {
        break missingId;
      }
      ViewRecentsListBinding binding_recentsLayout = ViewRecentsListBinding.bind(recentsLayout);

      id = R.id.searchOptionsBar;
      HorizontalScrollView searchOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsBar == null) {
        break missingId;
      }

      id = R.id.searchPanelContainer;
      LinearLayout searchPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchPanelContainer == null) {
        break missingId;
      }

      id = R.id.searchRecentsContainer;
      LinearLayout searchRecentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentsContainer == null) {
        break missingId;
      }

      id = R.id.searchResultsGroup;
      FrameLayout searchResultsGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsGroup == null) {
        break missingId;
      }

      // searchResultsGroup and searchResultsPanel are separate ids: the group is a plain
      // FrameLayout, while the panel is an include wrapped in ViewSearchResultsPanelBinding.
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

      id = R.id.sortButton;
      FilterButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The last lookup; control reaches the constructor only if this one succeeds too, so a
      // missing specialty button is reported even when all fourteen other members exist.
      id = R.id.specialtyFilterButton;
      FilterButton specialtyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (specialtyFilterButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root class
      // throws ClassCastException here.
      return new FragmentPhysiciansSearchBinding((CoordinatorLayout) rootView, binding_errorView,
          binding_findMeButton, languageFilterButton, binding_loadingView, locationFilterButton,
          mapContainer, binding_recentsLayout, searchOptionsBar, searchPanelContainer,
          searchRecentsContainer, searchResultsGroup, binding_searchResultsPanel, searchToolbar,
          sortButton, specialtyFilterButton);
    }
    // For example, with searchToolbar absent, the block breaks with id set to R.id.searchToolbar,
    // and the thrown message ends in id/searchToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
