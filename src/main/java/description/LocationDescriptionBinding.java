// Generated-form view binding for R.layout.view_availability_location_description.
// The constructor is public: AvailabilityDetailActivity looks the views up and builds this binding itself.
package description;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds view_availability_location_description, whose FrameLayout root is also the description
 * container: the same object fills both rootView and providerDescriptionContainer.
 */
public final class LocationDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView descriptionMoreIcon;

  /**
   * Is the same object as rootView when built by bind; callers of the public constructor choose
   * what to pass.
   */
  @NonNull
  public final FrameLayout providerDescriptionContainer;

  @NonNull
  public final View providerDescriptionDivider;

  @NonNull
  public final TextView providerDescriptionText;

  /**
   * Stores the views as given, with none of the null checks that bind makes.
   */
  public LocationDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView descriptionMoreIcon, @NonNull FrameLayout providerDescriptionContainer,
      @NonNull View providerDescriptionDivider, @NonNull TextView providerDescriptionText) {
    this.rootView = rootView;
    this.descriptionMoreIcon = descriptionMoreIcon;
    this.providerDescriptionContainer = providerDescriptionContainer;
    this.providerDescriptionDivider = providerDescriptionDivider;
    this.providerDescriptionText = providerDescriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root rather than parent; parent, when given, still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.view_availability_location_description, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup's id is stored before it runs, so a break leaves the first missing view's id for
    // the message after the block.
    missingId: {
      id = R.id.descriptionMoreIcon;
      ImageView descriptionMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMoreIcon == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it is taken by a cast and needs no
      // lookup or null check; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout providerDescriptionContainer = (FrameLayout) rootView;

      id = R.id.providerDescriptionDivider;
      View providerDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (providerDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.providerDescriptionText;
      TextView providerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (providerDescriptionText == null) {
        break missingId;
      }

      return new LocationDescriptionBinding((FrameLayout) rootView, descriptionMoreIcon,
          providerDescriptionContainer, providerDescriptionDivider, providerDescriptionText);
    }
    // Reached only by a break; getResourceName makes the message name the resource rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
