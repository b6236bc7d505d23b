// Generated-form view binding for R.layout.view_type_ahead_result.
package o4;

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
 * View binding for the type-ahead result row: a LinearLayout root with a label and a thumbnail,
 * created only through bind so both child views are known to be present.
 */
public final class OpenIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeAheadResultLabel;

  @NonNull
  public final ImageView typeAheadResultThumbnail;

  private OpenIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeAheadResultLabel, @NonNull ImageView typeAheadResultThumbnail) {
    this.rootView = rootView;
    this.typeAheadResultLabel = typeAheadResultLabel;
    this.typeAheadResultThumbnail = typeAheadResultThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for its layout params, then added by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_type_ahead_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before checking, so leaving the block keeps the id of the first
    // view not found; with the label present but no thumbnail, id holds
    // R.id.typeAheadResultThumbnail.
    missingId: {
      id = R.id.typeAheadResultLabel;
      TextView typeAheadResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeAheadResultLabel == null) {
        break missingId;
      }

      id = R.id.typeAheadResultThumbnail;
      ImageView typeAheadResultThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (typeAheadResultThumbnail == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new OpenIndicatorBinding((LinearLayout) rootView, typeAheadResultLabel,
          typeAheadResultThumbnail);
    }
    // The message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
