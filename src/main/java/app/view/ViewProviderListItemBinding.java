// Generated-form view binding for R.layout.view_provider_list_item.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Typed handles to the provider list item layout, including its nested availability list; only
 * bind creates one, after confirming that all eight child views exist.
 */
public final class ViewProviderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView availabilityList;

  @NonNull
  public final TextView providerAcceptingPatients;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final TextView providerNameText;

  @NonNull
  public final AppCompatRatingBar providerRatingBar;

  @NonNull
  public final TextView providerRatingText;

  @NonNull
  public final TextView providerRatingsCount;

  @NonNull
  public final TextView providerSpeciality;

  /**
   * Private, so every instance comes from bind, and every field has already been checked as
   * non-null.
   */
  private ViewProviderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView availabilityList, @NonNull TextView providerAcceptingPatients,
      @NonNull ImageView providerImage, @NonNull TextView providerNameText,
      @NonNull AppCompatRatingBar providerRatingBar, @NonNull TextView providerRatingText,
      @NonNull TextView providerRatingsCount, @NonNull TextView providerSpeciality) {
    this.rootView = rootView;
    this.availabilityList = availabilityList;
    this.providerAcceptingPatients = providerAcceptingPatients;
    this.providerImage = providerImage;
    this.providerNameText = providerNameText;
    this.providerRatingBar = providerRatingBar;
    this.providerRatingText = providerRatingText;
    this.providerRatingsCount = providerRatingsCount;
    this.providerSpeciality = providerSpeciality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated or bound root itself, the view to put into a hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewProviderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root has no container layout parameters
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProviderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach set to false gives the root layout parameters
    // that match the parent without adding it. The manual addView below runs only when
    // attachToParent is true, so a null parent must go with false.
    View root = inflater.inflate(R.layout.view_provider_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProviderListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id left at that view's id. The lookups run in
    // the order below, so if both providerImage and providerRatingBar are absent, the message
    // names providerImage.
    missingId: {
      id = R.id.availabilityList;
      // findChildViewById searches below rootView, not rootView itself. A view of another class
      // under this id fails at this assignment with ClassCastException.
      RecyclerView availabilityList = ViewBindings.findChildViewById(rootView, id);
      if (availabilityList == null) {
        break missingId;
      }

      id = R.id.providerAcceptingPatients;
      TextView providerAcceptingPatients = ViewBindings.findChildViewById(rootView, id);
      if (providerAcceptingPatients == null) {
        break missingId;
      }

      id = R.id.providerImage;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.providerNameText;
      TextView providerNameText = ViewBindings.findChildViewById(rootView, id);
      if (providerNameText == null) {
        break missingId;
      }

      id = R.id.providerRatingBar;
      AppCompatRatingBar providerRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (providerRatingBar == null) {
        break missingId;
      }

      id = R.id.providerRatingText;
      TextView providerRatingText = ViewBindings.findChildViewById(rootView, id);
      if (providerRatingText == null) {
        break missingId;
      }

      id = R.id.providerRatingsCount;
      TextView providerRatingsCount = ViewBindings.findChildViewById(rootView, id);
      if (providerRatingsCount == null) {
        break missingId;
      }

      id = R.id.providerSpeciality;
      TextView providerSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (providerSpeciality == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewProviderListItemBinding((LinearLayout) rootView, availabilityList,
          providerAcceptingPatients, providerImage, providerNameText, providerRatingBar,
          providerRatingText, providerRatingsCount, providerSpeciality);
    }
    // Only reached by a break; getResourceName converts the id into its package:type/entry name,
    // and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
