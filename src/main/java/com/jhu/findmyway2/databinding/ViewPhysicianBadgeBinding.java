// Generated-form view binding for R.layout.view_physician_badge.
package com.jhu.findmyway2.databinding;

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
 * Binds the badge layout: a LinearLayout root with one image and one label, found once in bind.
 */
public final class ViewPhysicianBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clinicImage;

  @NonNull
  public final TextView clinicLabel;

  /**
   * Private; instances come only from bind, after both views have been found.
   */
  private ViewPhysicianBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView clinicImage,
      @NonNull TextView clinicLabel) {
    this.rootView = rootView;
    this.clinicImage = clinicImage;
    this.clinicLabel = clinicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhysicianBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result stands alone until added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhysicianBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; adding to it is left to the step below.
    View root = inflater.inflate(R.layout.view_physician_badge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhysicianBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // clinicImage is checked before clinicLabel, so if both are absent the message names
    // clinicImage.
    missingId: {
      id = R.id.clinicImage;
      ImageView clinicImage = ViewBindings.findChildViewById(rootView, id);
      if (clinicImage == null) {
        break missingId;
      }

      // If the image is found but the label is not, id stays R.id.clinicLabel for the message
      // below.
      id = R.id.clinicLabel;
      TextView clinicLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicLabel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ViewPhysicianBadgeBinding((LinearLayout) rootView, clinicImage, clinicLabel);
    }
    // Maps the failing id to its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
