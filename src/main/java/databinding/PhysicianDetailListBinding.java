// Generated-form view binding for R.layout.physician_detail_list.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.SearchToolbar;

/**
 * Binds a LinearLayout-rooted layout holding a SearchToolbar and a RecyclerView. inflate produces
 * a detached tree and optionally attaches it. bind then resolves the toolbar first and the list
 * second, throwing on the first absent id. The instance is built only once both are found.
 */
public final class PhysicianDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on any built instance, since bind checks it before construction.
   */
  @NonNull
  public final SearchToolbar toolbar;

  /**
   * Typed as RecyclerView, so a wrong-class view under R.id.torbeTecList fails in bind with
   * ClassCastException rather than later.
   */
  @NonNull
  public final RecyclerView torbeTecList;

  private PhysicianDetailListBinding(@NonNull LinearLayout rootView, @NonNull SearchToolbar toolbar,
      @NonNull RecyclerView torbeTecList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.torbeTecList = torbeTecList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicianDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root stays detached without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicianDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; a given parent only supplies layout parameters, and
    // attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.physician_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicianDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked before the list, so if both views are absent the exception names R.id.toolbar.
      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.torbeTecList;
      RecyclerView torbeTecList = ViewBindings.findChildViewById(rootView, id);
      if (torbeTecList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout; it runs
      // only after both lookups succeed.
      return new PhysicianDetailListBinding((LinearLayout) rootView, toolbar, torbeTecList);
    }
    // Reached only after a break, with id holding whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
