// Generated-form view binding for R.layout.view_dashboard_card_left_aligned.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Inflates or wraps the left-aligned dashboard card layout and holds direct references to its
 * seven named child views, so callers read fields instead of searching the tree again. Both
 * inflate overloads end in bind, which finds every child by id in a fixed order and only then
 * calls the private constructor, so no instance exists with a missing view. The layout root must
 * be a MaterialCardView.
 */
public final class BackgroundCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as MaterialCardView so callers get the card
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView preTitleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private BackgroundCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView cardIcon,
      @NonNull MaterialButton closeButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView preTitleText, @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cardIcon = cardIcon;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.preTitleText = preTitleText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new card root and, when a parent is
    // given, builds its layout params from that parent; attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_dashboard_card_left_aligned, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view;
    // with backgroundImage present and cardIcon absent, the block exits at the second step and the
    // message names cardIcon even if later views are missing too.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // The typed assignment casts the found view, so a view under this id that is not a
      // MaterialButton throws ClassCastException.
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.preTitleText;
      TextView preTitleText = ViewBindings.findChildViewById(rootView, id);
      if (preTitleText == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root class throws ClassCastException here.
      return new BackgroundCardBinding((MaterialCardView) rootView, backgroundImage, cardIcon,
          closeButton, contentContainer, preTitleText, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
