// Generated-form view binding for R.layout.view_loading_care_providers.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the care provider loading layout: a LinearLayout root with a button, four icons and a text
 * view. bind checks all six children in a fixed order before the private constructor runs, and
 * both inflate overloads end in bind.
 */
public final class ViewLoadingCareProvidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view here is non-null on a built instance, since a single missing one makes bind
   * throw.
   */
  @NonNull
  public final Button availabilityCardServerErrorButton;

  /**
   * The four icon fields map to resource ids written with underscores, such as
   * care_card_loading_icon_1, so searching the layout for a field name will not find its view.
   */
  @NonNull
  public final ImageView careCardLoadingIcon1;

  @NonNull
  public final ImageView careCardLoadingIcon2;

  @NonNull
  public final ImageView careCardLoadingIcon3;

  @NonNull
  public final ImageView careCardLoadingIcon4;

  @NonNull
  public final TextView careCardLoadingText;

  /**
   * Private so that every instance has passed all six checks in bind.
   */
  private ViewLoadingCareProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull Button availabilityCardServerErrorButton, @NonNull ImageView careCardLoadingIcon1,
      @NonNull ImageView careCardLoadingIcon2, @NonNull ImageView careCardLoadingIcon3,
      @NonNull ImageView careCardLoadingIcon4, @NonNull TextView careCardLoadingText) {
    this.rootView = rootView;
    this.availabilityCardServerErrorButton = availabilityCardServerErrorButton;
    this.careCardLoadingIcon1 = careCardLoadingIcon1;
    this.careCardLoadingIcon2 = careCardLoadingIcon2;
    this.careCardLoadingIcon3 = careCardLoadingIcon3;
    this.careCardLoadingIcon4 = careCardLoadingIcon4;
    this.careCardLoadingText = careCardLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container layout params and no attachment.
   */
  @NonNull
  public static ViewLoadingCareProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingCareProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params in this call; attaching, if asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.view_loading_care_providers, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingCareProvidersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run availabilityCardServerErrorButton, then icons 1 to 4, then the text view. If
    // icon 3 is the first missing, id holds R.id.care_card_loading_icon_3, icon 4 and the text
    // view are skipped, and the exception names icon 3.
    missingId: {
      id = R.id.availabilityCardServerErrorButton;
      Button availabilityCardServerErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCardServerErrorButton == null) {
        break missingId;
      }

      // From here on the ids use the underscored names, so an error message shows
      // care_card_loading_... rather than the field names.
      id = R.id.care_card_loading_icon_1;
      ImageView careCardLoadingIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (careCardLoadingIcon1 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_2;
      ImageView careCardLoadingIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (careCardLoadingIcon2 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_3;
      ImageView careCardLoadingIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (careCardLoadingIcon3 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_icon_4;
      ImageView careCardLoadingIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (careCardLoadingIcon4 == null) {
        break missingId;
      }

      id = R.id.care_card_loading_text;
      TextView careCardLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (careCardLoadingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewLoadingCareProvidersBinding((LinearLayout) rootView,
          availabilityCardServerErrorButton, careCardLoadingIcon1, careCardLoadingIcon2,
          careCardLoadingIcon3, careCardLoadingIcon4, careCardLoadingText);
    }
    // id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
