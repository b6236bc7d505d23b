// Generated-form view binding for R.layout.fragment_change_version.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jhu.findmyway2.R;

/**
 * Binds the change version layout: a FrameLayout root with a loading indicator and a list of
 * versions.
 */
public final class FragmentChangeVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator versionsLoadingIndicator;

  @NonNull
  public final RecyclerView versionsRecyclerView;

  private FragmentChangeVersionBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator versionsLoadingIndicator,
      @NonNull RecyclerView versionsRecyclerView) {
    this.rootView = rootView;
    this.versionsLoadingIndicator = versionsLoadingIndicator;
    this.versionsRecyclerView = versionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters. bind must receive the inflated root, because it
    // casts that view to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_change_version, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Two lookups run in order. If the indicator is missing, the list is never searched and id
    // still holds R.id.versionsLoadingIndicator when the block is left.
    missingId: {
      id = R.id.versionsLoadingIndicator;
      CircularProgressIndicator versionsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (versionsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.versionsRecyclerView;
      RecyclerView versionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (versionsRecyclerView == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws a ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentChangeVersionBinding((FrameLayout) rootView, versionsLoadingIndicator,
          versionsRecyclerView);
    }
    // id here is the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
