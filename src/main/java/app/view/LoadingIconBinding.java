/*
 * Binds a FrameLayout that holds a progress indicator. The constructor overload chosen decides
 * variant: 0 for a ProgressBar, 1 for a TextView. bind only ever builds variant 0, after finding
 * loadingIcon under the given root.
 */
package app.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class LoadingIconBinding {
  /** Which of the two layouts this binding was created for. */
  public final int variant;

  /**
   * Typed View so that it can hold either a ProgressBar or a TextView; check variant before
   * casting.
   */
  @NonNull
  public final View progress;

  /**
   * Rootview is a FrameLayout for both variants.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Java picks this overload from the static type of progress, so it sets variant 0.
   */
  public LoadingIconBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.variant = 0;
    this.rootView = rootView;
    this.progress = progress;
  }
  public LoadingIconBinding(@NonNull FrameLayout rootView, @NonNull TextView progress) {
    this.variant = 1;
    this.rootView = rootView;
    this.progress = progress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated view; it throws a NullPointerException naming loadingIcon if that
   * child is absent. It throws ClassCastException if the child is not a ProgressBar, or if root is
   * not a FrameLayout.
   */
  @NonNull
  public static LoadingIconBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.loadingIcon;
      ProgressBar loadingIcon = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (loadingIcon == null) { break missingId; }

      return new LoadingIconBinding((FrameLayout) root, loadingIcon);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
