// Generated-form view binding for R.layout.fragment_availability_map.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;
import mapcontrols.MapButtonBinding;

/**
 * Holds typed references to five views of a FrameLayout-rooted layout. One of them, the find-me
 * button, is wrapped in its own MapButtonBinding instead of being kept as a bare view. inflate
 * builds the tree without attaching, optionally adds it to the parent, and hands it to bind. bind
 * looks the views up in a fixed order, builds the nested binding on the way, and throws on the
 * first id it cannot find. Every field is final, so an instance never changes after bind returns
 * it.
 */
public final class FragmentAvailabilityMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout availabilityMapContainer;

  /**
   * Typed as the nested binding built from the view under R.id.findMeButton, so callers reach that
   * sub-layout through the binding's own members.
   */
  @NonNull
  public final MapButtonBinding findMeButton;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MaterialButton refreshButton;

  private FragmentAvailabilityMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout availabilityMapContainer, @NonNull MapButtonBinding findMeButton,
      @NonNull FrameLayout loadingOverlay, @NonNull FrameLayout mapContainer,
      @NonNull MaterialButton refreshButton) {
    this.rootView = rootView;
    this.availabilityMapContainer = availabilityMapContainer;
    this.findMeButton = findMeButton;
    this.loadingOverlay = loadingOverlay;
    this.mapContainer = mapContainer;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent only shapes the root's layout parameters, and
    // addView below does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_availability_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup writes id first. For example, if availabilityMapContainer is found but
      // findMeButton is not, id still holds R.id.findMeButton when the break jumps out, and that
      // name ends up in the exception.
      id = R.id.availabilityMapContainer;
      FrameLayout availabilityMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (availabilityMapContainer == null) {
        break missingId;
      }

      id = R.id.findMeButton;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View findMeButton = ViewBindings.findChildViewById(rootView, id);
      if (findMeButton == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is created even when a later view turns out to
      // be missing and the whole bind then throws.
      MapButtonBinding binding_findMeButton = MapButtonBinding.bind(findMeButton);

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      // The generic result of findChildViewById is cast to MaterialButton at this assignment. A
      // view with this id of another class fails with ClassCastException rather than taking the
      // missing-id path.
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five lookups, so a missing child is
      // reported before a wrong root type.
      return new FragmentAvailabilityMapBinding((FrameLayout) rootView, availabilityMapContainer,
          binding_findMeButton, loadingOverlay, mapContainer, refreshButton);
    }
    // Only reached through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
