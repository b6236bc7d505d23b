// Generated-form view binding for R.layout.view_indoor_controls.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binds the indoor controls layout, whose FrameLayout root holds a single required button. inflate
 * leads into bind, which checks the button before building the instance.
 */
public final class ViewIndoorControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always non-null on a built instance, since bind throws when the button is absent.
   */
  @NonNull
  public final MaterialButton backToOutdoorButton;

  private ViewIndoorControlsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton backToOutdoorButton) {
    this.rootView = rootView;
    this.backToOutdoorButton = backToOutdoorButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated with no container layout params and stays detached.
   */
  @NonNull
  public static ViewIndoorControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndoorControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.view_indoor_controls, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndoorControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one required view, a failed lookup can only leave id set to R.id.backToOutdoorButton.
    missingId: {
      id = R.id.backToOutdoorButton;
      MaterialButton backToOutdoorButton = ViewBindings.findChildViewById(rootView, id);
      if (backToOutdoorButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewIndoorControlsBinding((FrameLayout) rootView, backToOutdoorButton);
    }
    // The exception names the button's resource rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
