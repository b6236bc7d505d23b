// Generated-form view binding for R.layout.activity_norbe_vik.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the activity_norbe_vik layout, whose root is itself the fragment container, so rootView
 * and norbeVikFragmentContainer hold one view under two names.
 */
public final class ActivityNorbeVikBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView norbeVikFragmentContainer;

  private ActivityNorbeVikBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView norbeVikFragmentContainer) {
    this.rootView = rootView;
    this.norbeVikFragmentContainer = norbeVikFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNorbeVikBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attachment, so the root's own layout params
    // from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNorbeVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_norbe_vik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNorbeVikBinding bind(@NonNull View rootView) {
    // Null is rejected here by name, since there is no child lookup to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The root is cast directly instead of searched by id, and a root that is not a
      // FragmentContainerView throws ClassCastException.
      FragmentContainerView norbeVikFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityNorbeVikBinding((FragmentContainerView) rootView, norbeVikFragmentContainer);
  }
}
