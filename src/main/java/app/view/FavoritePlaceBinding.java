// Generated-form view binding for R.layout.favorite_place.
package app.view;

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
 * Holds the LinearLayout root of the favorite_place layout with its two required child views, so
 * callers reach them without their own findViewById calls; the private constructor means instances
 * come only through bind.
 */
public final class FavoritePlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteNameText;

  @NonNull
  public final ImageView favoriteThumbnail;

  private FavoritePlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView favoriteNameText,
      @NonNull ImageView favoriteThumbnail) {
    this.rootView = rootView;
    this.favoriteNameText = favoriteNameText;
    this.favoriteThumbnail = favoriteThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout params apply, but always with attachToRoot false;
    // attaching happens only through addView below, and a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.favorite_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves the id of the first missing
      // view in id; if only the thumbnail is absent, the message ends in id/favoriteThumbnail.
      id = R.id.favoriteNameText;
      TextView favoriteNameText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNameText == null) {
        break missingId;
      }

      id = R.id.favoriteThumbnail;
      ImageView favoriteThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (favoriteThumbnail == null) {
        break missingId;
      }

      return new FavoritePlaceBinding((LinearLayout) rootView, favoriteNameText, favoriteThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
