/*
 * Inflates the explore-actions layout and binds its title, dividers and action grid. The binding's
 * root is a LinearLayout, and variant records which layout built it. The inflate method is the
 * checked path: it looks each child up by id and fails with the id's resource name if any is
 * absent. The two constructors only store what they are given.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class ExploreActionsBinding {
  /** Which of the layouts this binding was created for. */
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View exploreActionsGrid;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView titleText;

  /**
   * The caller chooses variant here. The divider parameter is typed TextView, although the field
   * holds any View.
   */
  public ExploreActionsBinding(@NonNull LinearLayout rootView, @NonNull View exploreActionsGrid,
      @NonNull TextView titleText, @NonNull TextView divider, @NonNull View headerDivider,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.exploreActionsGrid = exploreActionsGrid;
    this.titleText = titleText;
    this.divider = divider;
    this.headerDivider = headerDivider;
  }

  /**
   * Always sets variant to 1 and takes the grid as a RecyclerView; inflate uses this constructor.
   */
  public ExploreActionsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView exploreActionsGrid, @NonNull View headerDivider,
      @NonNull TextView titleText) {
    this.variant = 1;
    this.rootView = rootView;
    this.divider = divider;
    this.exploreActionsGrid = exploreActionsGrid;
    this.headerDivider = headerDivider;
    this.titleText = titleText;
  }

  /**
   * Inflates without attaching to parent, so the caller must add getRoot() to a container itself.
   * When a parent is given, it is used only to produce layout params.
   */
  @NonNull
  public static ExploreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_explore_actions, parent, false);
    int id;
    // id is set before each lookup, so a break leaves id holding the first missing view. For
    // example, if headerDivider is absent, the message names headerDivider, and titleText is never
    // looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exploreActionsGrid;
      // A view found under this id that is not a RecyclerView throws ClassCastException rather
      // than the missing-view error.
      RecyclerView exploreActionsGrid = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (exploreActionsGrid == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(root, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast fails.
      return new ExploreActionsBinding((LinearLayout) root, divider, exploreActionsGrid,
          headerDivider, titleText);
    }
    // getResourceName turns the int id into its full resource name for a readable message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
