// Generated-form view binding for R.layout.fragment_physician_search_landing.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Binds the layout fragment_physician_search_landing, named in inflate, to a LinearLayout root and
 * eight typed child references.
 */
public final class FragmentMiviTorLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favoritesGroup;

  @NonNull
  public final RecyclerView favoritesList;

  /**
   * Typed TextView, not MaterialButton, so only TextView members are reachable through this field
   * even if the layout uses a subclass.
   */
  @NonNull
  public final TextView keywordSearchButton;

  @NonNull
  public final MaterialButton locationFilterButton;

  @NonNull
  public final NestedScrollView physicianLandingScrollView;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final MaterialButton specialtyFilterButton;

  /**
   * bind looks the toolbar up like any other child, so in the layout it must sit below the root,
   * not be the root.
   */
  @NonNull
  public final BasicToolbar toolbar;

  private FragmentMiviTorLandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoritesGroup, @NonNull RecyclerView favoritesList,
      @NonNull TextView keywordSearchButton, @NonNull MaterialButton locationFilterButton,
      @NonNull NestedScrollView physicianLandingScrollView, @NonNull MaterialButton searchButton,
      @NonNull MaterialButton specialtyFilterButton, @NonNull BasicToolbar toolbar) {
    this.rootView = rootView;
    this.favoritesGroup = favoritesGroup;
    this.favoritesList = favoritesList;
    this.keywordSearchButton = keywordSearchButton;
    this.locationFilterButton = locationFilterButton;
    this.physicianLandingScrollView = physicianLandingScrollView;
    this.searchButton = searchButton;
    this.specialtyFilterButton = specialtyFilterButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiviTorLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The inflater gets parent only for
   * layout params; attachment happens afterwards, so bind receives the layout root.
   */
  @NonNull
  public static FragmentMiviTorLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_physician_search_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout with all eight ids among its descendants; otherwise this
   * throws before any instance exists.
   */
  @NonNull
  public static FragmentMiviTorLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a null result exits the block with the failing id
    // still in place for the message.
    missingId: {
      id = R.id.favoritesGroup;
      LinearLayout favoritesGroup = ViewBindings.findChildViewById(rootView, id);
      if (favoritesGroup == null) {
        break missingId;
      }

      id = R.id.favoritesList;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.keywordSearchButton;
      TextView keywordSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchButton == null) {
        break missingId;
      }

      id = R.id.locationFilterButton;
      MaterialButton locationFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (locationFilterButton == null) {
        break missingId;
      }

      id = R.id.physicianLandingScrollView;
      NestedScrollView physicianLandingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (physicianLandingScrollView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.specialtyFilterButton;
      MaterialButton specialtyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (specialtyFilterButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new FragmentMiviTorLandingBinding((LinearLayout) rootView, favoritesGroup,
          favoritesList, keywordSearchButton, locationFilterButton, physicianLandingScrollView,
          searchButton, specialtyFilterButton, toolbar);
    }
    // getResourceName yields package:id/entry for the id that failed; for example,
    // package:id/favoritesList when the list lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
