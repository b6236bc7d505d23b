// Generated-form view binding for R.layout.view_recents_list.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.RecentsHeaderBinding;
import com.jhu.findmyway2.R;

/**
 * Holds the inflated view_recents_list root and its two required children; the constructor is
 * private, so every instance comes from bind, which has already checked that each child exists.
 */
public final class ViewRecentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made by RecentsHeaderBinding.bind on the child with id recentsHeader, so the
   * header's own views are reached through this object rather than as fields here.
   */
  @NonNull
  public final RecentsHeaderBinding recentsHeader;

  @NonNull
  public final RecyclerView recentsList;

  private ViewRecentsListBinding(@NonNull LinearLayout rootView, @NonNull RecentsHeaderBinding recentsHeader,
      @NonNull RecyclerView recentsList) {
    this.rootView = rootView;
    this.recentsHeader = recentsHeader;
    this.recentsList = recentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params; the view is added by hand on the next lines. Passing attachToParent true with a null
    // parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_recents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, and the first null breaks out, so the exception names
    // the first missing view in this order: recentsHeader, then recentsList.
    missingId: {
      id = R.id.recentsHeader;
      View recentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentsHeader == null) {
        break missingId;
      }
      // The nested binding is built before recentsList is looked up, so any failure from
      // RecentsHeaderBinding.bind surfaces before recentsList is checked.
      RecentsHeaderBinding binding_recentsHeader = RecentsHeaderBinding.bind(recentsHeader);

      id = R.id.recentsList;
      RecyclerView recentsList = ViewBindings.findChildViewById(rootView, id);
      if (recentsList == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new ViewRecentsListBinding((LinearLayout) rootView, binding_recentsHeader, recentsList);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
