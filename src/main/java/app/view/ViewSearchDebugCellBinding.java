// Generated-form view binding for R.layout.view_search_debug_cell.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Typed handles to the search debug cell layout, seven text views under a LinearLayout root; only
 * bind creates one, after finding all seven.
 */
public final class ViewSearchDebugCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchDebugDiceCoeff;

  @NonNull
  public final TextView searchDebugOnSiteBoost;

  @NonNull
  public final TextView searchDebugRank;

  @NonNull
  public final TextView searchDebugStartsWithBoost;

  @NonNull
  public final TextView searchDebugTag;

  @NonNull
  public final TextView searchDebugTagWeight;

  @NonNull
  public final TextView searchDebugWord;

  /**
   * Private, so a caller cannot build one with missing views; bind supplies every argument already
   * checked for null.
   */
  private ViewSearchDebugCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchDebugDiceCoeff, @NonNull TextView searchDebugOnSiteBoost,
      @NonNull TextView searchDebugRank, @NonNull TextView searchDebugStartsWithBoost,
      @NonNull TextView searchDebugTag, @NonNull TextView searchDebugTagWeight,
      @NonNull TextView searchDebugWord) {
    this.rootView = rootView;
    this.searchDebugDiceCoeff = searchDebugDiceCoeff;
    this.searchDebugOnSiteBoost = searchDebugOnSiteBoost;
    this.searchDebugRank = searchDebugRank;
    this.searchDebugStartsWithBoost = searchDebugStartsWithBoost;
    this.searchDebugTag = searchDebugTag;
    this.searchDebugTagWeight = searchDebugTagWeight;
    this.searchDebugWord = searchDebugWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDebugCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root lacks container layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDebugCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Adding happens by hand below
    // when attachToParent is true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.view_search_debug_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDebugCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it holds the one that failed. For
    // example, a layout lacking both searchDebugRank and searchDebugTag reports searchDebugRank,
    // which is checked earlier.
    missingId: {
      id = R.id.searchDebugDiceCoeff;
      // findChildViewById looks only among rootView's descendants; a view of another class under
      // this id fails here with ClassCastException.
      TextView searchDebugDiceCoeff = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugDiceCoeff == null) {
        break missingId;
      }

      id = R.id.searchDebugOnSiteBoost;
      TextView searchDebugOnSiteBoost = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugOnSiteBoost == null) {
        break missingId;
      }

      id = R.id.searchDebugRank;
      TextView searchDebugRank = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugRank == null) {
        break missingId;
      }

      id = R.id.searchDebugStartsWithBoost;
      TextView searchDebugStartsWithBoost = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugStartsWithBoost == null) {
        break missingId;
      }

      id = R.id.searchDebugTag;
      TextView searchDebugTag = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugTag == null) {
        break missingId;
      }

      id = R.id.searchDebugTagWeight;
      TextView searchDebugTagWeight = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugTagWeight == null) {
        break missingId;
      }

      id = R.id.searchDebugWord;
      TextView searchDebugWord = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugWord == null) {
        break missingId;
      }

      // All seven views were found; the root cast throws ClassCastException when bind is given a
      // root that is not a LinearLayout.
      return new ViewSearchDebugCellBinding((LinearLayout) rootView, searchDebugDiceCoeff,
          searchDebugOnSiteBoost, searchDebugRank, searchDebugStartsWithBoost, searchDebugTag,
          searchDebugTagWeight, searchDebugWord);
    }
    // Only reached by a break; the numeric id becomes its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
