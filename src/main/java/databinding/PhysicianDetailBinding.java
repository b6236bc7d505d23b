// Generated-form view binding for R.layout.physician_detail.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;

/**
 * Exposes ten typed references into a MotionLayout-rooted layout, mixing views found by id with
 * the root itself. bind looks up nine children in a fixed order and fails on the first absent one.
 * The tenth field, torbeTecLayout, is not looked up but taken from the root, so it and getRoot
 * return the same object. Both inflate overloads end in bind, so every field is non-null on a
 * built instance.
 */
public final class PhysicianDetailBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout physicianHeader;

  @NonNull
  public final ImageView physicianImage;

  @NonNull
  public final TextView physicianNameText;

  @NonNull
  public final RatingBar physicianRating;

  @NonNull
  public final TextView physicianRatingText;

  @NonNull
  public final TextView physicianSpecialitiesText;

  @NonNull
  public final ImageButton providerDetailBackButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final MotionLayout torbeTecLayout;

  /**
   * Private, so instances come only from bind. Three TextView parameters share a type and sit
   * among one another, so argument order has to match the field names, or text would land in the
   * wrong view without a compile error.
   */
  private PhysicianDetailBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout physicianHeader,
      @NonNull ImageView physicianImage, @NonNull TextView physicianNameText,
      @NonNull RatingBar physicianRating, @NonNull TextView physicianRatingText,
      @NonNull TextView physicianSpecialitiesText, @NonNull ImageButton providerDetailBackButton,
      @NonNull TabLayout tabLayout, @NonNull MotionLayout torbeTecLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.physicianHeader = physicianHeader;
    this.physicianImage = physicianImage;
    this.physicianNameText = physicianNameText;
    this.physicianRating = physicianRating;
    this.physicianRatingText = physicianRatingText;
    this.physicianSpecialitiesText = physicianSpecialitiesText;
    this.providerDetailBackButton = providerDetailBackButton;
    this.tabLayout = tabLayout;
    this.torbeTecLayout = torbeTecLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // Narrows the return type to MotionLayout, the same object that torbeTecLayout holds.
    return rootView;
  }

  @NonNull
  public static PhysicianDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; attaching happens below through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.physician_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicianDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before each of the nine lookups, so a break leaves it naming the one that
      // failed. For example, if physicianNameText is found but physicianRating is not, id is
      // R.id.physicianRating.
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.physicianHeader;
      LinearLayout physicianHeader = ViewBindings.findChildViewById(rootView, id);
      if (physicianHeader == null) {
        break missingId;
      }

      id = R.id.physicianImage;
      ImageView physicianImage = ViewBindings.findChildViewById(rootView, id);
      if (physicianImage == null) {
        break missingId;
      }

      id = R.id.physicianNameText;
      TextView physicianNameText = ViewBindings.findChildViewById(rootView, id);
      if (physicianNameText == null) {
        break missingId;
      }

      id = R.id.physicianRating;
      // The generic result of findChildViewById is cast to RatingBar at this assignment. A view
      // with this id of another class throws ClassCastException instead of reaching the missing-id
      // path.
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

      id = R.id.providerDetailBackButton;
      ImageButton providerDetailBackButton = ViewBindings.findChildViewById(rootView, id);
      if (providerDetailBackButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // No id lookup and no null check: the root itself fills this field. The cast throws
      // ClassCastException if the root is not a MotionLayout, and because it runs after all nine
      // lookups, a missing child is reported first.
      MotionLayout torbeTecLayout = (MotionLayout) rootView;

      // The root is cast to MotionLayout a second time here, so rootView and torbeTecLayout hold
      // the same reference.
      return new PhysicianDetailBinding((MotionLayout) rootView, contentContainer, physicianHeader,
          physicianImage, physicianNameText, physicianRating, physicianRatingText,
          physicianSpecialitiesText, providerDetailBackButton, tabLayout, torbeTecLayout);
    }
    // Reached only via break; getResourceName turns the stored id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
