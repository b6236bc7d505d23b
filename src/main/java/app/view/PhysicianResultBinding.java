// Generated-form view binding for R.layout.physician_result.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Wraps one physician search result row: a LinearLayout root with an image, a place name, a
 * distance to the nearest practice, a location list, a star rating bar with its text, and the
 * specialties text. Callers inflate the row or bind an existing one; both paths end in bind, which
 * finds all seven children by ID in a fixed order. The first one missing ends the lookups with an
 * exception naming its ID.
 */
public final class PhysicianResultBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearestPracticeDistance;

  @NonNull
  public final TextView physicianLocations;

  /**
   * A RatingBar, so the layout must keep a RatingBar, or a subclass, at this ID; the rating text
   * beside it is a separate TextView.
   */
  @NonNull
  public final RatingBar physicianRating;

  @NonNull
  public final TextView physicianRatingText;

  @NonNull
  public final TextView physicianSpecialitiesText;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final ImageView resultImage;

  private PhysicianResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nearestPracticeDistance, @NonNull TextView physicianLocations,
      @NonNull RatingBar physicianRating, @NonNull TextView physicianRatingText,
      @NonNull TextView physicianSpecialitiesText, @NonNull TextView placeName,
      @NonNull ImageView resultImage) {
    this.rootView = rootView;
    this.nearestPracticeDistance = nearestPracticeDistance;
    this.physicianLocations = physicianLocations;
    this.physicianRating = physicianRating;
    this.physicianRatingText = physicianRatingText;
    this.physicianSpecialitiesText = physicianSpecialitiesText;
    this.placeName = placeName;
    this.resultImage = resultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicianResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the row root gets no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicianResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; adding, if asked, is done by hand on the next line, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.physician_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicianResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the failed ID. Example: if
    // physicianRating is missing, the two text lookups before it pass, id stays
    // R.id.physicianRating, and the four later views are never searched.
    missingId: {
      id = R.id.nearestPracticeDistance;
      TextView nearestPracticeDistance = ViewBindings.findChildViewById(rootView, id);
      if (nearestPracticeDistance == null) {
        break missingId;
      }

      id = R.id.physicianLocations;
      TextView physicianLocations = ViewBindings.findChildViewById(rootView, id);
      if (physicianLocations == null) {
        break missingId;
      }

      id = R.id.physicianRating;
      // The generic lookup casts at this assignment, so a view with this ID but another class
      // throws ClassCastException before the null check.
      RatingBar physicianRating = ViewBindings.findChildViewById(rootView, id);
      if (physicianRating == null) {
        break missingId;
      }

      id = R.id.physicianRatingText;
      TextView physicianRatingText = ViewBindings.findChildViewById(rootView, id);
      if (physicianRatingText == null) {
        break missingId;
      }

      id = R.id.physicianSpecialitiesText;
      TextView physicianSpecialitiesText = ViewBindings.findChildViewById(rootView, id);
      if (physicianSpecialitiesText == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // bind's argument must be a LinearLayout; any other row root class throws ClassCastException
      // here.
      return new PhysicianResultBinding((LinearLayout) rootView, nearestPracticeDistance,
          physicianLocations, physicianRating, physicianRatingText, physicianSpecialitiesText,
          placeName, resultImage);
    }
    // Only reached by a break; the resource name of the failed ID is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
