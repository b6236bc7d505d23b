// Generated-form view binding for R.layout.view_nearby_location_type_bar.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binds the four MaterialButtons of the location type bar and its LinearLayout root, each found
 * once in bind.
 */
public final class ViewNearbyLocationTypeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton viewNearbyLocationsErButton;

  @NonNull
  public final MaterialButton viewNearbyLocationsPrimaryButton;

  @NonNull
  public final MaterialButton viewNearbyLocationsQuickButton;

  @NonNull
  public final MaterialButton viewNearbyLocationsUrgentButton;

  /**
   * Takes the root and the four buttons in field order; only bind calls it.
   */
  private ViewNearbyLocationTypeBarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton viewNearbyLocationsErButton,
      @NonNull MaterialButton viewNearbyLocationsPrimaryButton,
      @NonNull MaterialButton viewNearbyLocationsQuickButton,
      @NonNull MaterialButton viewNearbyLocationsUrgentButton) {
    this.rootView = rootView;
    this.viewNearbyLocationsErButton = viewNearbyLocationsErButton;
    this.viewNearbyLocationsPrimaryButton = viewNearbyLocationsPrimaryButton;
    this.viewNearbyLocationsQuickButton = viewNearbyLocationsQuickButton;
    this.viewNearbyLocationsUrgentButton = viewNearbyLocationsUrgentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyLocationTypeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the bar with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyLocationTypeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached by the inflater; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.view_nearby_location_type_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    // The freshly inflated root is passed to bind, so a layout without any of the four button ids
    // fails right here.
    return bind(root);
  }

  @NonNull
  public static ViewNearbyLocationTypeBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On any miss the block is left early and id keeps the failing id. The lookups run Er,
    // Primary, Quick, Urgent, so the first absent one in that order is named.
    missingId: {
      id = R.id.viewNearbyLocationsErButton;
      MaterialButton viewNearbyLocationsErButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationsErButton == null) {
        break missingId;
      }

      id = R.id.viewNearbyLocationsPrimaryButton;
      MaterialButton viewNearbyLocationsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationsPrimaryButton == null) {
        break missingId;
      }

      // For example, if the Er and Primary buttons exist but the Quick button is absent, the break
      // comes here and the message names viewNearbyLocationsQuickButton.
      id = R.id.viewNearbyLocationsQuickButton;
      MaterialButton viewNearbyLocationsQuickButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationsQuickButton == null) {
        break missingId;
      }

      id = R.id.viewNearbyLocationsUrgentButton;
      MaterialButton viewNearbyLocationsUrgentButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNearbyLocationsUrgentButton == null) {
        break missingId;
      }

      // Reached only with all four buttons found; the cast needs a LinearLayout root.
      return new ViewNearbyLocationTypeBarBinding((LinearLayout) rootView,
          viewNearbyLocationsErButton, viewNearbyLocationsPrimaryButton,
          viewNearbyLocationsQuickButton, viewNearbyLocationsUrgentButton);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
