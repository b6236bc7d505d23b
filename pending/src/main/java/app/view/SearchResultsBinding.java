/*
 * Holds final references to the search results screen's views and five nested bindings, so callers
 * reach them as fields instead of looking them up. The constructor is the only place they are set:
 * it copies each argument into the field with the same name, and since every field is final, the
 * set cannot change afterwards.
 */
package app.view;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import mapcontrols.MapButtonBinding;

import com.prinelio.client.ui.widget.button.FilterButton;
import com.prinelio.client.ui.widget.toolbar.SearchToolbar;

import search.SearchFilterBinding;

/**
 * Holds the search results views, including three nested bindings: headerState, resultsSection and
 * mapSection.
 */
public final class SearchResultsBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FilterButton filterDistance;

  @NonNull
  public final FilterButton filterOpenNow;

  @NonNull
  public final FilterButton filterPrice;

  @NonNull
  public final FilterButton filterRating;

  @NonNull
  public final Group group;

  /**
   * Typed as a nested binding from another package, so its views are reached through this field's
   * own members.
   */
  @NonNull
  public final com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding emptyState;

  @NonNull
  public final com.jhu.findmyway2.databinding.ViewRecentsListBinding loadingState;

  public final SearchToolbar toolbar;

  @NonNull
  public final IconTextBinding headerState;

  @NonNull
  public final MapButtonBinding resultsSection;

  @NonNull
  public final SearchFilterBinding mapSection;

  /**
   * Arguments arrive in a different order from the fields, and the four FilterButton parameters
   * sit in scattered positions. Passing them in the wrong slots compiles and silently swaps the
   * distance, open-now, price and rating filters.
   */
  public SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextBinding headerState, @NonNull MapButtonBinding resultsSection,
      @NonNull FilterButton filterDistance, @NonNull SearchFilterBinding mapSection,
      @NonNull FilterButton filterOpenNow, @NonNull FragmentContainerView fragmentContainer,
      @NonNull com.jhu.findmyway2.databinding.ViewRecentsListBinding loadingState,
      @NonNull HorizontalScrollView chipScroll, @NonNull CoordinatorLayout coordinator,
      @NonNull NestedScrollView scrollView, @NonNull Group group,
      @NonNull com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding emptyState,
      @NonNull SearchToolbar toolbar, @NonNull FilterButton filterPrice,
      @NonNull FilterButton filterRating) {
    // Field order in this block does not matter, because each final field is assigned exactly once
    // from its same-named parameter. No null check runs here, since @NonNull only informs tooling,
    // so a null argument is stored as is.
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
    this.chipScroll = chipScroll;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    // Arguments map to fields by name: the fourth argument becomes filterDistance and the sixth
    // filterOpenNow, while the last two become filterPrice and filterRating.
    this.filterDistance = filterDistance;
    this.filterOpenNow = filterOpenNow;
    this.filterPrice = filterPrice;
    this.filterRating = filterRating;
    this.group = group;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    this.toolbar = toolbar;
    // The nested bindings, taken as the second, third and fifth arguments, are stored last, and
    // reordering these lines changes nothing.
    this.headerState = headerState;
    this.resultsSection = resultsSection;
    this.mapSection = mapSection;
  }
}
