// Generated-form view binding for R.layout.fragment_find_care_tabs.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Binds fragment_find_care_tabs: a LinearLayout root holding a TabLayout, a BasicToolbar and a
 * ViewPager2, each stored as a final public field once bind has found all three.
 */
public final class FragmentFindCareTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab strip; nothing in this class links it to viewPager, so pairing tabs with pages is left to
   * the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BasicToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFindCareTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull BasicToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindCareTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindCareTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply while attachToRoot stays false; the addView
    // below is the only attaching step.
    View root = inflater.inflate(R.layout.fragment_find_care_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindCareTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Three lookups run in the order tabLayout, toolbar, viewPager, and the first miss breaks
      // out with its id kept; a layout lacking only viewPager yields a message ending in
      // id/viewPager.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFindCareTabsBinding((LinearLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // getResourceName maps the kept numeric id back to its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
