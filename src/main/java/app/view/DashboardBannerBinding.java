// Generated-form view binding for R.layout.view_dashboard_banner.
// The constructor is public: DashboardFragment looks the views up and builds this binding itself.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Inflates or wraps the dashboard banner layout and binds its button, image, title and subtitle
 * under a ConstraintLayout root. bind looks up all four children and throws on the first missing
 * one before constructing. Unlike the bind path, the constructor is public and performs no lookups
 * or null checks, so a caller using it directly must pass views that belong to this layout.
 */
public final class DashboardBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatTextView bannerSubtitle;

  @NonNull
  public final AppCompatTextView bannerTitle;

  public DashboardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerButton,
      @NonNull ImageView bannerImage, @NonNull AppCompatTextView bannerSubtitle,
      @NonNull AppCompatTextView bannerTitle) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.bannerImage = bannerImage;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the banner root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_dashboard_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is button, image, subtitle, title; the first one not found decides the id
    // reported in the exception.
    missingId: {
      id = R.id.bannerButton;
      TextView bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      // The typed assignment casts the found view, so a view under this id that is not an
      // AppCompatTextView throws ClassCastException instead of being bound.
      AppCompatTextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      AppCompatTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DashboardBannerBinding((ConstraintLayout) rootView, bannerButton, bannerImage,
          bannerSubtitle, bannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
