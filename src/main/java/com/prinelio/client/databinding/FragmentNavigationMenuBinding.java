// Generated-form view binding for R.layout.fragment_navigation_menu.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Wraps the fragment_navigation_menu layout: a FrameLayout root and a single required
 * RecyclerView, navigationMenuItems.
 */
public final class FragmentNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView navigationMenuItems;

  private FragmentNavigationMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView navigationMenuItems) {
    this.rootView = rootView;
    this.navigationMenuItems = navigationMenuItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Inflation itself never attaches, so root
   * stays the FrameLayout that bind expects.
   */
  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one child the block has two outcomes. Either navigationMenuItems is found and the
    // binding is returned, or id still holds its id and the code after the block throws.
    missingId: {
      id = R.id.navigationMenuItems;
      RecyclerView navigationMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuItems == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentNavigationMenuBinding((FrameLayout) rootView, navigationMenuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
