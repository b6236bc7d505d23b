// Generated-form view binding for R.layout.pcap_list.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewSearchFieldBinding;

/**
 * Wraps the pcap list layout: a LinearLayout root with a RecyclerView list, a SwipeRefreshLayout
 * and an included search field that is exposed as its own nested binding. Both inflate overloads
 * end in bind, which finds each child by ID in order and throws on the first one missing. The
 * search field view is handed to ViewSearchFieldBinding.bind, so its inner views are checked by
 * that binding.
 */
public final class PcapListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pcapList;

  /**
   * A nested binding instead of a View, so callers reach the search field's inner views through
   * this object.
   */
  @NonNull
  public final ViewSearchFieldBinding searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; only bind builds instances, after all three lookups pass.
   */
  private PcapListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView pcapList,
      @NonNull ViewSearchFieldBinding searchLayout, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.pcapList = pcapList;
    this.searchLayout = searchLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional add follows by hand and calls parent.addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pcap_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcapListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.pcapList;
      RecyclerView pcapList = ViewBindings.findChildViewById(rootView, id);
      if (pcapList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      // Looked up as a plain View because it is the root of an included layout that gets its own
      // binding next.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Runs before swipeRefresh is looked up, so a failure inside the nested bind propagates from
      // here even when swipeRefresh is also missing.
      ViewSearchFieldBinding binding_searchLayout = ViewSearchFieldBinding.bind(searchLayout);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // bind's argument must be a LinearLayout; another root class throws ClassCastException here.
      return new PcapListBinding((LinearLayout) rootView, pcapList, binding_searchLayout,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
