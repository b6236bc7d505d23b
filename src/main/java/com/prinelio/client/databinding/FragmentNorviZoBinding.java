// Generated-form view binding for R.layout.fragment_norvi_zo.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jhu.findmyway2.R;
import mapcontrols.MapButtonBinding;

/**
 * Binds fragment_norvi_zo: a FrameLayout root holding a MapView, a reset button, a switch, and an
 * included layout that is wrapped by its own MapButtonBinding.
 */
public final class FragmentNorviZoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * MapView expects its host to forward lifecycle calls such as onCreate and onResume. This class
   * only finds the view and makes none of those calls.
   */
  @NonNull
  public final MapView debugMap;

  @NonNull
  public final MaterialButton debugMapResetButton;

  @NonNull
  public final SwitchMaterial enableAvailabilityDebugSettings;

  /**
   * A nested binding rather than a View: the view found under R.id.findMeButton is reached only
   * through this object.
   */
  @NonNull
  public final MapButtonBinding findMeButton;

  private FragmentNorviZoBinding(@NonNull FrameLayout rootView, @NonNull MapView debugMap,
      @NonNull MaterialButton debugMapResetButton,
      @NonNull SwitchMaterial enableAvailabilityDebugSettings,
      @NonNull MapButtonBinding findMeButton) {
    this.rootView = rootView;
    this.debugMap = debugMap;
    this.debugMapResetButton = debugMapResetButton;
    this.enableAvailabilityDebugSettings = enableAvailabilityDebugSettings;
    this.findMeButton = findMeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorviZoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation never attaches, so bind always
   * receives the FrameLayout root.
   */
  @NonNull
  public static FragmentNorviZoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_norvi_zo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorviZoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.debugMap;
      MapView debugMap = ViewBindings.findChildViewById(rootView, id);
      if (debugMap == null) {
        break missingId;
      }

      id = R.id.debugMapResetButton;
      MaterialButton debugMapResetButton = ViewBindings.findChildViewById(rootView, id);
      if (debugMapResetButton == null) {
        break missingId;
      }

      id = R.id.enableAvailabilityDebugSettings;
      SwitchMaterial enableAvailabilityDebugSettings = ViewBindings.findChildViewById(rootView, id);
      if (enableAvailabilityDebugSettings == null) {
        break missingId;
      }

      // The included view is first looked up as a plain View, so its presence is checked like any
      // other child before its own children are resolved.
      id = R.id.findMeButton;
      View findMeButton = ViewBindings.findChildViewById(rootView, id);
      if (findMeButton == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null. Any exception thrown inside it
      // propagates out of this method and is not reported through id.
      MapButtonBinding binding_findMeButton = MapButtonBinding.bind(findMeButton);

      return new FragmentNorviZoBinding((FrameLayout) rootView, debugMap, debugMapResetButton,
          enableAvailabilityDebugSettings, binding_findMeButton);
    }
    // id holds the last id tried, so the message names the first of the four that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
