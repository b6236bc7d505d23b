// Generated-form view binding for R.layout.fragment_physician_info.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.jhu.findmyway2.databinding.ViewAdditionalMediaBinding;

/**
 * Binds fragment_physician_info, whose root is a ScrollView; ten views are looked up under the
 * root, one of them an included layout wrapped in its own binding, and the root itself is also
 * exposed as scrollView.
 */
public final class FragmentPhysicianInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView actionLinksList;

  @NonNull
  public final ViewAdditionalMediaBinding additionalMedia;

  @NonNull
  public final TextView badgesLabel;

  @NonNull
  public final RecyclerView badgesList;

  @NonNull
  public final TextView biographyLabel;

  @NonNull
  public final TextView biographyText;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View languagesDivider;

  @NonNull
  public final LinearLayout languagesFrame;

  @NonNull
  public final ImageView languagesMoreButton;

  @NonNull
  public final TextView languagesValue;

  /**
   * The same object as rootView, cast from the root in bind rather than found by id; it gives
   * callers a public handle on the root while rootView stays private.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the twelve arguments as given, with no checks; bind passes the same ScrollView for both
   * rootView and scrollView.
   */
  private FragmentPhysicianInfoBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView actionLinksList, @NonNull ViewAdditionalMediaBinding additionalMedia,
      @NonNull TextView badgesLabel, @NonNull RecyclerView badgesList,
      @NonNull TextView biographyLabel, @NonNull TextView biographyText,
      @NonNull View languagesDivider, @NonNull LinearLayout languagesFrame,
      @NonNull ImageView languagesMoreButton, @NonNull TextView languagesValue,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionLinksList = actionLinksList;
    this.additionalMedia = additionalMedia;
    this.badgesLabel = badgesLabel;
    this.badgesList = badgesList;
    this.biographyLabel = biographyLabel;
    this.biographyText = biographyText;
    this.languagesDivider = languagesDivider;
    this.languagesFrame = languagesFrame;
    this.languagesMoreButton = languagesMoreButton;
    this.languagesValue = languagesValue;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysicianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root ScrollView is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysicianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the root is attached by the addView below when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_physician_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysicianInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.actionLinksList;
      RecyclerView actionLinksList = ViewBindings.findChildViewById(rootView, id);
      if (actionLinksList == null) {
        break missingId;
      }

      // The include is looked up as a plain View and passed to ViewAdditionalMediaBinding.bind;
      // whatever that bind requires of the media view is met or fails before badgesLabel is
      // searched.
      id = R.id.additionalMedia;
      View additionalMedia = ViewBindings.findChildViewById(rootView, id);
      if (additionalMedia == null) {
        break missingId;
      }
      ViewAdditionalMediaBinding binding_additionalMedia = ViewAdditionalMediaBinding.bind(additionalMedia);

      id = R.id.badgesLabel;
      TextView badgesLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgesLabel == null) {
        break missingId;
      }

      id = R.id.badgesList;
      RecyclerView badgesList = ViewBindings.findChildViewById(rootView, id);
      if (badgesList == null) {
        break missingId;
      }

      id = R.id.biographyLabel;
      TextView biographyLabel = ViewBindings.findChildViewById(rootView, id);
      if (biographyLabel == null) {
        break missingId;
      }

      id = R.id.biographyText;
      TextView biographyText = ViewBindings.findChildViewById(rootView, id);
      if (biographyText == null) {
        break missingId;
      }

      id = R.id.languagesDivider;
      // Lookups after the media include keep the same pattern: id is set first, so a missing
      // languagesDivider, for instance, exits with R.id.languagesDivider in id.
      View languagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (languagesDivider == null) {
        break missingId;
      }

      id = R.id.languagesFrame;
      LinearLayout languagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (languagesFrame == null) {
        break missingId;
      }

      id = R.id.languagesMoreButton;
      ImageView languagesMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (languagesMoreButton == null) {
        break missingId;
      }

      id = R.id.languagesValue;
      TextView languagesValue = ViewBindings.findChildViewById(rootView, id);
      if (languagesValue == null) {
        break missingId;
      }

      // findChildViewById looks only below the root and cannot return it, so scrollView is taken
      // from the root by a cast; a root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentPhysicianInfoBinding((ScrollView) rootView, actionLinksList,
          binding_additionalMedia, badgesLabel, badgesList, biographyLabel, biographyText,
          languagesDivider, languagesFrame, languagesMoreButton, languagesValue, scrollView);
    }
    // Reached only through a break; id holds the first of the ten looked-up ids, in order, that
    // had no view, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
