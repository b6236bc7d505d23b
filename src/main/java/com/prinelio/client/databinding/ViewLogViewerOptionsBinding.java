// Generated-form view binding for R.layout.view_log_viewer_options.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the two Spinners of an inflated view_log_viewer_options tree rooted at
 * a LinearLayout. inflate creates the tree and hands the root to bind. bind finds
 * levelFilterSpinner and then surroundingLinesSpinner by id. The binding exists only if both are
 * found; otherwise a NullPointerException names the first absent id.
 */
public final class ViewLogViewerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner levelFilterSpinner;

  @NonNull
  public final Spinner surroundingLinesSpinner;

  private ViewLogViewerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner levelFilterSpinner, @NonNull Spinner surroundingLinesSpinner) {
    this.rootView = rootView;
    this.levelFilterSpinner = levelFilterSpinner;
    this.surroundingLinesSpinner = surroundingLinesSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogViewerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogViewerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. The attach below calls addView on it, so
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_log_viewer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogViewerOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before the lookup keeps it pointing at the view whose absence triggers a break,
      // which the error message then names.
      id = R.id.levelFilterSpinner;
      Spinner levelFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (levelFilterSpinner == null) {
        break missingId;
      }

      id = R.id.surroundingLinesSpinner;
      Spinner surroundingLinesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (surroundingLinesSpinner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewLogViewerOptionsBinding((LinearLayout) rootView, levelFilterSpinner,
          surroundingLinesSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
