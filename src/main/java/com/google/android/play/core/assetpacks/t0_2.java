// Generated-form view binding for R.layout.view_search_results_panel.
// The binding of R.layout.view_search_results_panel under the minified name its callers import; the one-letter fields
// are the same views under the minified names other callers use.
package com.google.android.play.core.assetpacks;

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

public final class t0_2 implements ViewBinding {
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

  @NonNull
  public final MaterialButton searchDebugButton;

  @NonNull
  public final LinearLayout searchDebugButtonContainer;

  @NonNull
  public final LinearLayout searchResultsPanelHeader;

  /** The same view as {@link #rootView}. */
  @NonNull
  public final ConstraintLayout c;

  /** The same view as {@link #searchResultsPanelHeader}. */
  @NonNull
  public final LinearLayout r;

  /** The same view as {@link #resultCountText}. */
  @NonNull
  public final TextView n;

  /** The same view as {@link #resultsList}. */
  @NonNull
  public final RecyclerView o;

  private t0_2(@NonNull ConstraintLayout rootView, @NonNull TextView distanceText,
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
    this.c = rootView;
    this.r = searchResultsPanelHeader;
    this.n = resultCountText;
    this.o = resultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static t0_2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static t0_2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_results_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static t0_2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      return new t0_2((ConstraintLayout) rootView, distanceText, errorMessage, locationName,
          panelContent, resultCountText, resultsList, searchDebugButton, searchDebugButtonContainer,
          searchResultsPanelHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
