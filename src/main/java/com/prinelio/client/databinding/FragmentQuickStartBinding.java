// Generated-form view binding for R.layout.fragment_quick_start.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the views of an inflated fragment_quick_start tree. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each required child by
 * id and casts the root to FrameLayout. It builds the binding only when all four children are
 * found, and otherwise throws a NullPointerException naming the first id that was absent. The root
 * is exposed twice, as getRoot() and as quickStartLayout.
 */
public final class FragmentQuickStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final LinearLayout quickStartContentLayout;

  @NonNull
  public final FrameLayout quickStartLayout;

  @NonNull
  public final MaterialButton quickStartNextButton;

  @NonNull
  public final FrameLayout quickStartPageContainer;

  private FragmentQuickStartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressOverlay, @NonNull LinearLayout quickStartContentLayout,
      @NonNull FrameLayout quickStartLayout, @NonNull MaterialButton quickStartNextButton,
      @NonNull FrameLayout quickStartPageContainer) {
    this.rootView = rootView;
    this.progressOverlay = progressOverlay;
    this.quickStartContentLayout = quickStartContentLayout;
    this.quickStartLayout = quickStartLayout;
    this.quickStartNextButton = quickStartNextButton;
    this.quickStartPageContainer = quickStartPageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for layout params. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quick_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before every lookup, so when a break leaves the block it still holds the id that
      // was not found, and the error below can name it.
      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.quickStartContentLayout;
      LinearLayout quickStartContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickStartContentLayout == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this view, so it cannot be missing. A
      // root that is not a FrameLayout fails the cast with ClassCastException.
      FrameLayout quickStartLayout = (FrameLayout) rootView;

      id = R.id.quickStartNextButton;
      MaterialButton quickStartNextButton = ViewBindings.findChildViewById(rootView, id);
      if (quickStartNextButton == null) {
        break missingId;
      }

      id = R.id.quickStartPageContainer;
      FrameLayout quickStartPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickStartPageContainer == null) {
        break missingId;
      }

      return new FragmentQuickStartBinding((FrameLayout) rootView, progressOverlay,
          quickStartContentLayout, quickStartLayout, quickStartNextButton, quickStartPageContainer);
    }
    // getResourceName turns the stored id into its full resource name. For example, when only the
    // next button is absent, the message ends in id/quickStartNextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
