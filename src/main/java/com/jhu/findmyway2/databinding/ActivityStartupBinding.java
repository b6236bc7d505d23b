// Generated-form view binding for R.layout.activity_startup.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the startup layout: a FrameLayout root with a loading spinner and a quick-start container,
 * both required.
 */
public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout quickStartContainer;

  /**
   * Only bind calls this, after both children are found.
   */
  private ActivityStartupBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull FrameLayout quickStartContainer) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.quickStartContainer = quickStartContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a caller passing attachToParent true must supply a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The spinner is looked up first, so if both children are absent the message names
      // loadingSpinner.
      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.quickStartContainer;
      // quickStartContainer must be a FrameLayout, and another view class under this id throws
      // ClassCastException on assignment.
      FrameLayout quickStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickStartContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a different root type throws ClassCastException.
      return new ActivityStartupBinding((FrameLayout) rootView, loadingSpinner, quickStartContainer);
    }
    // The message gives the full resource name of the id left from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
