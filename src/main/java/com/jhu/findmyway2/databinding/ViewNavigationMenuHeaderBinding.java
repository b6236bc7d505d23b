// Generated-form view binding for R.layout.view_navigation_menu_header.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds the header layout's root and its one text view; only bind creates it, because the
 * constructor is private.
 */
public final class ViewNavigationMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuHeaderName;

  private ViewNavigationMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuHeaderName) {
    this.rootView = rootView;
    this.menuHeaderName = menuHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // while the step below does the adding; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_navigation_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationMenuHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before the lookup, so after the break it still holds the id that was not found.
      id = R.id.menuHeaderName;
      TextView menuHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ViewNavigationMenuHeaderBinding((LinearLayout) rootView, menuHeaderName);
    }
    // The message uses the resource name rather than the number, for example
    // "com.jhu.findmyway2:id/menuHeaderName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
