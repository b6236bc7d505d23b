// Generated-form view binding for R.layout.ehr_link_item.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds one row of ehr_link_item: a badge text, an inner cell layout, an icon, a label and a top
 * divider. The root is a LinearLayout distinct from cell.
 */
public final class EhrLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Typed as plain View, so any view class under R.id.topDivider is accepted and callers can use
   * only View methods on it.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private EhrLinkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull LinearLayout cell, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.badge = badge;
    this.cell = cell;
    this.icon = icon;
    this.label = label;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EhrLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EhrLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row's own root is returned, as bind requires. With attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ehr_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EhrLinkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first records its ID in id. The first null breaks out with that ID, so a row
    // missing both icon and label reports icon. Success returns inside the block.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cell;
      // cell is searched for among the root's children, so it is a separate LinearLayout, not the
      // root itself.
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // Any view type matches here because the variable is View.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EhrLinkItemBinding((LinearLayout) rootView, badge, cell, icon, label, topDivider);
    }
    // Runs only after a break and turns the failed ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
