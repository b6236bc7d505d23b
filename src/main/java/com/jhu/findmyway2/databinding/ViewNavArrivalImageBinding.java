// Generated-form view binding for R.layout.view_nav_arrival_image.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds the arrival image layout, a FrameLayout root holding one image view. The image is checked
 * in bind before an instance is built.
 */
public final class ViewNavArrivalImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on each instance, since bind throws if the image is absent.
   */
  @NonNull
  public final ImageView navArrivalImage;

  private ViewNavArrivalImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView navArrivalImage) {
    this.rootView = rootView;
    this.navArrivalImage = navArrivalImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root detached and without container layout params.
   */
  @NonNull
  public static ViewNavArrivalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavArrivalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.view_nav_arrival_image, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavArrivalImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break can only leave id equal to R.id.navArrivalImage.
    missingId: {
      id = R.id.navArrivalImage;
      ImageView navArrivalImage = ViewBindings.findChildViewById(rootView, id);
      if (navArrivalImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ViewNavArrivalImageBinding((FrameLayout) rootView, navArrivalImage);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
