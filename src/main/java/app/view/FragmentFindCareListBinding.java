// Generated-form view binding for R.layout.fragment_find_care_list.
// The constructor is public: FindCareListFragment looks the views up and builds this binding itself.
package app.view;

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
 * Binds fragment_find_care_list, whose whole layout is a single RecyclerView, so the root is the
 * only view and no child lookups are done.
 */
public final class FragmentFindCareListBinding implements ViewBinding {
  /**
   * Unlike the root fields of the other bindings here, this one is public, so the RecyclerView is
   * available directly as well as through getRoot.
   */
  @NonNull
  public final RecyclerView rootView;

  public FragmentFindCareListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindCareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindCareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_care_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindCareListBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on the root itself; a null argument throws here
    // with the message rootView, and a root that is not a RecyclerView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFindCareListBinding((RecyclerView) rootView);
  }
}
