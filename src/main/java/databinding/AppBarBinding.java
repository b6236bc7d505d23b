// Generated-form view binding for R.layout.card_view_find_care.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.CareGroupBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Binds R.layout.card_view_find_care, whose root is a MaterialCardView. It holds four nested
 * CareGroupBinding objects, a see-more button and a title text.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A nested binding, not a view; the group's inner views are reached through it. The other three
   * group fields work the same way.
   */
  @NonNull
  public final CareGroupBinding careGroup1;

  @NonNull
  public final CareGroupBinding careGroup2;

  @NonNull
  public final CareGroupBinding careGroup3;

  @NonNull
  public final CareGroupBinding careGroup4;

  @NonNull
  public final MaterialButton seeMoreButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller, after all six entries are resolved.
   */
  private AppBarBinding(@NonNull MaterialCardView rootView, @NonNull CareGroupBinding careGroup1,
      @NonNull CareGroupBinding careGroup2, @NonNull CareGroupBinding careGroup3,
      @NonNull CareGroupBinding careGroup4, @NonNull MaterialButton seeMoreButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.careGroup1 = careGroup1;
    this.careGroup2 = careGroup2;
    this.careGroup3 = careGroup3;
    this.careGroup4 = careGroup4;
    this.seeMoreButton = seeMoreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card itself is returned rather than the parent, which bind casts to
    // MaterialCardView. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.card_view_find_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each entry sets id before its lookup, and the first one not found breaks out with id naming
    // it. The groups are checked in order 1 to 4, then the button, then the title, so a layout
    // lacking careGroup3 and titleText reports careGroup3.
    missingId: {
      id = R.id.careGroup1;
      // Fetched as a plain View because it is only passed to CareGroupBinding.bind, not stored.
      View careGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup1 == null) {
        break missingId;
      }
      // The group is bound right after it is found, before the next group is searched, so an
      // exception thrown by this call ends bind there.
      CareGroupBinding binding_careGroup1 = CareGroupBinding.bind(careGroup1);

      id = R.id.careGroup2;
      View careGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup2 == null) {
        break missingId;
      }
      CareGroupBinding binding_careGroup2 = CareGroupBinding.bind(careGroup2);

      id = R.id.careGroup3;
      View careGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup3 == null) {
        break missingId;
      }
      CareGroupBinding binding_careGroup3 = CareGroupBinding.bind(careGroup3);

      id = R.id.careGroup4;
      View careGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (careGroup4 == null) {
        break missingId;
      }
      CareGroupBinding binding_careGroup4 = CareGroupBinding.bind(careGroup4);

      id = R.id.seeMoreButton;
      // Typed as MaterialButton at the assignment, so a view of another class under this ID throws
      // ClassCastException.
      MaterialButton seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the card layout's root is a
      // MaterialCardView.
      return new AppBarBinding((MaterialCardView) rootView, binding_careGroup1, binding_careGroup2,
          binding_careGroup3, binding_careGroup4, seeMoreButton, titleText);
    }
    // Runs only after a break and converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
