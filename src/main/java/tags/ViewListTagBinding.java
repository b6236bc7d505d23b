// Generated-form view binding for R.layout.view_list_tag.
// The constructor is public: ListTag looks the views up and builds this binding itself.
package tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds the ConstraintLayout root of view_list_tag and three of its child views, each found once
 * and then read as a plain field.
 */
public final class ViewListTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterButtonIcon;

  @NonNull
  public final TextView filterButtonText;

  @NonNull
  public final LinearLayout listTag;

  public ViewListTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterButtonIcon,
      @NonNull TextView filterButtonText, @NonNull LinearLayout listTag) {
    this.rootView = rootView;
    this.filterButtonIcon = filterButtonIcon;
    this.filterButtonText = filterButtonText;
    this.listTag = listTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than the parent, which
    // bind needs; the parent only supplies layout params. Passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_list_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id looked up, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.filterButtonIcon;
      // Lookups run in field order, and the first missing view ends the search.
      ImageView filterButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonIcon == null) {
        break missingId;
      }

      id = R.id.filterButtonText;
      TextView filterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonText == null) {
        break missingId;
      }

      id = R.id.listTag;
      LinearLayout listTag = ViewBindings.findChildViewById(rootView, id);
      if (listTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new ViewListTagBinding((ConstraintLayout) rootView, filterButtonIcon, filterButtonText,
          listTag);
    }
    // Example: with no listTag view, id is R.id.listTag and the message ends in its full resource
    // name, of the form package:id/listTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
