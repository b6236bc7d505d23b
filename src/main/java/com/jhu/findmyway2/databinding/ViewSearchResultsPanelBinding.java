// Generated-form view binding for R.layout.view_search_results_panel.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binds the view_search_results_panel layout: nine required children under a ConstraintLayout
 * root, each found by id in bind and kept as a public final field.
 */
public final class ViewSearchResultsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView resultCountText;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * bind fails unless both searchDebugButton and searchDebugButtonContainer exist in the layout;
   * removing either from the XML while this class keeps its field makes every bind throw.
   */
  @NonNull
  public final MaterialButton searchDebugButton;

  @NonNull
  public final LinearLayout searchDebugButtonContainer;

  @NonNull
  public final LinearLayout searchResultsPanelHeader;

  /**
   * Private, so every instance passes through bind's checks; bind's call must pass the views in
   * this parameter order.
   */
  private ViewSearchResultsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView distanceText,
      @NonNull TextView errorMessage, @NonNull TextView locationName,
      @NonNull LinearLayout panelContent, @NonNull TextView resultCountText,
      @NonNull RecyclerView resultsList, @NonNull MaterialButton searchDebugButton,
      @NonNull LinearLayout searchDebugButtonContainer,
      @NonNull LinearLayout searchResultsPanelHeader) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.errorMessage = errorMessage;
    this.locationName = locationName;
    this.panelContent = panelContent;
    this.resultCountText = resultCountText;
    this.resultsList = resultsList;
    this.searchDebugButton = searchDebugButton;
    this.searchDebugButtonContainer = searchDebugButtonContainer;
    this.searchResultsPanelHeader = searchResultsPanelHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when attachToParent is true; true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_search_results_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultsPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order from distanceText to searchResultsPanelHeader and stop at the
    // first miss. For example, if panelContent and resultsList are both missing, id is
    // R.id.panelContent at the break, so the message names panelContent only.
    missingId: {
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.panelContent;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.resultCountText;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.searchDebugButton;
      MaterialButton searchDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugButton == null) {
        break missingId;
      }

      id = R.id.searchDebugButtonContainer;
      LinearLayout searchDebugButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugButtonContainer == null) {
        break missingId;
      }

      id = R.id.searchResultsPanelHeader;
      LinearLayout searchResultsPanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsPanelHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed, so a root of
      // another type shows as ClassCastException only when every child was found.
      return new ViewSearchResultsPanelBinding((ConstraintLayout) rootView, distanceText, errorMessage, locationName,
          panelContent, resultCountText, resultsList, searchDebugButton, searchDebugButtonContainer,
          searchResultsPanelHeader);
    }
    // getResourceName resolves the stored id to its resource name so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
