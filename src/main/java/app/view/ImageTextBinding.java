/*
 * Stores an ImageView and a TextView; the rootView constructor argument is not kept.
 */
package app.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding {
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.icon = icon;
    this.text = text;
  }

}
