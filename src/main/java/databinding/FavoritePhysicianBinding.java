// Generated-form view binding for R.layout.favorite_physician.
package databinding;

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
 * Holds the name text, specialties text and thumbnail image of one favorite_physician entry. The
 * root is a LinearLayout.
 */
public final class FavoritePhysicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final TextView favoriteSpecialties;

  /**
   * An ImageView, so callers can load an image into it.
   */
  @NonNull
  public final ImageView favoriteThumbnail;

  /**
   * Private; bind is the only caller, once all three views are found.
   */
  private FavoritePhysicianBinding(@NonNull LinearLayout rootView, @NonNull TextView favoriteName,
      @NonNull TextView favoriteSpecialties, @NonNull ImageView favoriteThumbnail) {
    this.rootView = rootView;
    this.favoriteName = favoriteName;
    this.favoriteSpecialties = favoriteSpecialties;
    this.favoriteThumbnail = favoriteThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePhysicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePhysicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so inflate returns the layout root rather than the parent, which bind
    // needs; attaching happens by hand. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.favorite_physician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePhysicianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the view being searched for. The first null breaks out of the block with
    // that ID, so lookups in order name, specialties, thumbnail decide which one is reported.
    // Success returns from inside.
    missingId: {
      id = R.id.favoriteName;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      id = R.id.favoriteSpecialties;
      TextView favoriteSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSpecialties == null) {
        break missingId;
      }

      // Cast to ImageView at this assignment, so another view class under this ID throws
      // ClassCastException.
      id = R.id.favoriteThumbnail;
      ImageView favoriteThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (favoriteThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FavoritePhysicianBinding((LinearLayout) rootView, favoriteName,
          favoriteSpecialties, favoriteThumbnail);
    }
    // Reached only after a break; getResourceName gives the full name of the failed ID for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
