// Generated-form view binding for R.layout.view_search_debug_row.
package app.view;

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

/**
 * Typed handles to the search debug row layout, a name label and a nested RecyclerView; only bind
 * creates one.
 */
public final class ViewSearchDebugRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchDebugEntryName;

  @NonNull
  public final RecyclerView searchDebugRow;

  private ViewSearchDebugRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchDebugEntryName, @NonNull RecyclerView searchDebugRow) {
    this.rootView = rootView;
    this.searchDebugEntryName = searchDebugEntryName;
    this.searchDebugRow = searchDebugRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDebugRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDebugRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout parameters for that parent without
    // adding the view. It is added below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_search_debug_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDebugRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are two required lookups. A break leaves id at the missing one, so with both absent
    // the message names searchDebugEntryName, which is checked first.
    missingId: {
      id = R.id.searchDebugEntryName;
      TextView searchDebugEntryName = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugEntryName == null) {
        break missingId;
      }

      id = R.id.searchDebugRow;
      // findChildViewById skips rootView itself; a non-RecyclerView under this id fails with
      // ClassCastException on assignment.
      RecyclerView searchDebugRow = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugRow == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if it is not a LinearLayout.
      return new ViewSearchDebugRowBinding((LinearLayout) rootView, searchDebugEntryName,
          searchDebugRow);
    }
    // Only reached by a break; getResourceName gives the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
