// Generated-form view binding for R.layout.view_building_floor_cell.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds a small FrameLayout-rooted cell layout. The root is exposed twice, as rootView and as
 * cell, alongside a TextView label found inside it. bind needs only one lookup, so a missing label
 * is the only failure it reports by resource name.
 */
public final class ViewBuildingFloorCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final TextView label;

  private ViewBuildingFloorCellBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cell,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.cell = cell;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuildingFloorCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, leaving the cell detached without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuildingFloorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; addView below does the attach and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_building_floor_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuildingFloorCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root with no lookup or null check, before id is assigned. If the root is
      // not a FrameLayout, the cast throws ClassCastException before the label search runs.
      FrameLayout cell = (FrameLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // cell and the first argument are the same FrameLayout.
      return new ViewBuildingFloorCellBinding((FrameLayout) rootView, cell, label);
    }
    // Reachable only with id equal to R.id.label, since that is the sole lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
