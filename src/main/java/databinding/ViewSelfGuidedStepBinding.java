// Generated-form view binding for R.layout.view_self_guided_step.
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
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Binds view_self_guided_step: a LinearLayout root with a directions TextView, two ImageViews and
 * next and previous MaterialButtons; bind is the only path to an instance and fails unless all
 * five children are found.
 */
public final class ViewSelfGuidedStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directionsText;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ImageView thumbnail;

  private ViewSelfGuidedStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directionsText, @NonNull ImageView heroImage,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.directionsText = directionsText;
    this.heroImage = heroImage;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfGuidedStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so no container supplies the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelfGuidedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself (true would return parent), while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_self_guided_step, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelfGuidedStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before it runs, and a null result breaks out to the code after the
    // block, which reports that id. With heroImage missing, for example, id is R.id.heroImage at
    // the break, the message names it, and the later views are never checked.
    missingId: {
      id = R.id.directionsText;
      TextView directionsText = ViewBindings.findChildViewById(rootView, id);
      if (directionsText == null) {
        break missingId;
      }

      id = R.id.heroImage;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewSelfGuidedStepBinding((LinearLayout) rootView, directionsText, heroImage,
          nextButton, previousButton, thumbnail);
    }
    // getResourceName gives the id's package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
