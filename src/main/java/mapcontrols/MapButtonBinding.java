// Generated-form view binding for R.layout.map_button.
package mapcontrols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binding for a layout whose root is itself the button, so getRoot and mapButton return the same
 * view.
 */
public final class MapButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mapButton;

  private MapButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton mapButton) {
    this.rootView = rootView;
    this.mapButton = mapButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MapButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params during inflation; adding to it happens next, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.map_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapButtonBinding bind(@NonNull View rootView) {
    // An explicit null check, since this layout has no child lookup that would otherwise fail
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The button is the root itself rather than a child found by id, so a root that is not a
      // MaterialButton throws ClassCastException here.
      MaterialButton mapButton = (MaterialButton) rootView;

    return new MapButtonBinding((MaterialButton) rootView, mapButton);
  }
}
