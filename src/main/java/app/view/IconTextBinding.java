/*
 * Binds a constraint layout that shows an icon beside a text, for two layouts: travel (variant 0)
 * and error (variant 1). Neither binder inflates anything; each takes an already inflated view,
 * looks up its two children by that layout's own ids, and builds the same class. A missing child
 * raises a NullPointerException naming its id.
 */
package app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {
  /** 0 for the travel layout, 1 for the error layout. */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView icon;

  @NonNull
  public final TextView text;

  public IconTextBinding(@NonNull ConstraintLayout rootView, ImageView icon,
      @NonNull TextView text, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.icon = icon;

    this.text = text;
  }
  /**
   * Expects root to be a ConstraintLayout containing travelIcon and travelText. The icon is
   * checked first, so when both are missing, only travelIcon is named.
   */
  @NonNull
  public static IconTextBinding bindTravel(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.travelIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.travelText;
      TextView text = (TextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      return new IconTextBinding((ConstraintLayout) root, icon, text, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses the same order and checks as bindTravel, but with the error-layout ids, and tags the
   * result with variant 1.
   */
  @NonNull
  public static IconTextBinding bindError(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.errorImage;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(root, id);
      if (errorText == null) {
        break missingId;
      }

      return new IconTextBinding((ConstraintLayout) root, errorImage, errorText, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
