// Generated-form view binding for R.layout.activity_search_debug.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Holds typed references to the search debug screen's result list, its count and title texts, and
 * its toolbar. The root is the LinearLayout of activity_search_debug.
 */
public final class ActivitySearchDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchDebugList;

  @NonNull
  public final TextView searchDebugResultCount;

  @NonNull
  public final TextView searchDebugTitle;

  @NonNull
  public final BasicToolbar toolbar;

  /**
   * Private, so only bind, after finding all four views, creates instances.
   */
  private ActivitySearchDebugBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchDebugList, @NonNull TextView searchDebugResultCount,
      @NonNull TextView searchDebugTitle, @NonNull BasicToolbar toolbar) {
    this.rootView = rootView;
    this.searchDebugList = searchDebugList;
    this.searchDebugResultCount = searchDebugResultCount;
    this.searchDebugTitle = searchDebugTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent; the parent,
    // when given, still supplies layout params. Attaching is done by hand, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_search_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its ID in id first. The first null breaks out of the labelled block, so
    // the message names the earliest missing view in the order list, count, title, toolbar. On
    // success the method returns inside the block.
    missingId: {
      id = R.id.searchDebugList;
      // The list is only located here; no adapter or layout manager is attached by the binding.
      RecyclerView searchDebugList = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugList == null) {
        break missingId;
      }

      id = R.id.searchDebugResultCount;
      TextView searchDebugResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugResultCount == null) {
        break missingId;
      }

      id = R.id.searchDebugTitle;
      TextView searchDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugTitle == null) {
        break missingId;
      }

      // The toolbar is looked up last, so it is reported only when the three views before it were
      // all found.
      id = R.id.toolbar;
      BasicToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySearchDebugBinding((LinearLayout) rootView, searchDebugList,
          searchDebugResultCount, searchDebugTitle, toolbar);
    }
    // getResourceName maps the failed int ID to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
