// Generated-form view binding for R.layout.card_view_find_care_compact_two_groups.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.CareGroupItemBinding;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the views of the two-group find-care card layout, with each care group
 * bound as a nested CareGroupItemBinding.
 */
public final class CardViewFindCareCompactTwoGroupsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CareGroupItemBinding careGroup1;

  @NonNull
  public final CareGroupItemBinding careGroup2;

  @NonNull
  public final View careGroupDivider;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every required view was found.
   */
  private CardViewFindCareCompactTwoGroupsBinding(@NonNull MaterialCardView rootView,
      @NonNull CareGroupItemBinding careGroup1, @NonNull CareGroupItemBinding careGroup2,
      @NonNull View careGroupDivider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.careGroup1 = careGroup1;
    this.careGroup2 = careGroup2;
    this.careGroupDivider = careGroupDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewFindCareCompactTwoGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewFindCareCompactTwoGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout's own root; when attachToParent
    // is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_view_find_care_compact_two_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewFindCareCompactTwoGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on any break the labelled block exits and id still
    // names the view that was not found.
    missingId: {
      id = R.id.careGroup1;
      View careGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup1 == null) {
        break missingId;
      }
      // The included layout's root is bound into its own binding before the next lookup.
      CareGroupItemBinding binding_careGroup1 = CareGroupItemBinding.bind(careGroup1);

      id = R.id.careGroup2;
      View careGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup2 == null) {
        break missingId;
      }
      CareGroupItemBinding binding_careGroup2 = CareGroupItemBinding.bind(careGroup2);

      id = R.id.careGroupDivider;
      View careGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (careGroupDivider == null) {
        break missingId;
      }

      id = R.id.titleText;
      // findChildViewById searches below rootView by id and returns null when the view is absent,
      // which triggers the break.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; reaching here means all four
      // child views were found.
      return new CardViewFindCareCompactTwoGroupsBinding((MaterialCardView) rootView,
          binding_careGroup1, binding_careGroup2, careGroupDivider, titleText);
    }
    // getResourceName turns the missing id into a name of the form package:id/titleText, so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
