// Generated-form view binding for R.layout.view_recents_list.
// The binding of R.layout.view_recents_list under the minified name its callers import; the one-letter fields and b(View)
// are the same views and bind(View) under the minified names other callers use.
package com.google.android.play.core.assetpacks;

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

public final class j0_2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecentsHeaderBinding recentsHeader;

  @NonNull
  public final RecyclerView recentsList;

  /** The same view as {@link #rootView}. */
  @NonNull
  public final LinearLayout c;

  /** The same view as {@link #recentsHeader}. */
  @NonNull
  public final RecentsHeaderBinding l;

  /** The same view as {@link #recentsList}. */
  @NonNull
  public final RecyclerView n;

  private j0_2(@NonNull LinearLayout rootView, @NonNull RecentsHeaderBinding recentsHeader,
      @NonNull RecyclerView recentsList) {
    this.rootView = rootView;
    this.recentsHeader = recentsHeader;
    this.recentsList = recentsList;
    this.c = rootView;
    this.l = recentsHeader;
    this.n = recentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static j0_2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static j0_2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The same as {@link #bind}. */
  @NonNull
  public static j0_2 b(@NonNull View rootView) {
    return bind(rootView);
  }

  @NonNull
  public static j0_2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recentsHeader;
      View recentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentsHeader == null) {
        break missingId;
      }
      RecentsHeaderBinding binding_recentsHeader = RecentsHeaderBinding.bind(recentsHeader);

      id = R.id.recentsList;
      RecyclerView recentsList = ViewBindings.findChildViewById(rootView, id);
      if (recentsList == null) {
        break missingId;
      }

      return new j0_2((LinearLayout) rootView, binding_recentsHeader, recentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
