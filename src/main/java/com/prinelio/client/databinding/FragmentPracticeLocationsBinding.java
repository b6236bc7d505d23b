// Generated-form view binding for R.layout.fragment_practice_locations.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Wraps an inflated fragment_practice_locations tree whose root is itself a RecyclerView, so no
 * children have to be looked up. inflate creates the tree and hands it to bind, which casts the
 * root and exposes that one object both as getRoot() and as practiceLocationList.
 */
public final class FragmentPracticeLocationsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView practiceLocationList;

  private FragmentPracticeLocationsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView practiceLocationList) {
    this.rootView = rootView;
    this.practiceLocationList = practiceLocationList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment to the next step lets the inflater build layout
    // params from parent. If attachToParent is true and parent is null, the addView call there
    // throws.
    View root = inflater.inflate(R.layout.fragment_practice_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeLocationsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The root is the list itself, so this and getRoot() return one object.
      RecyclerView practiceLocationList = (RecyclerView) rootView;

    return new FragmentPracticeLocationsBinding((RecyclerView) rootView, practiceLocationList);
  }
}
