// Generated-form view binding for R.layout.view_dashboard_card_expandable_item.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Inflates or wraps the expandable dashboard card item layout and binds nine child views under a
 * LinearLayout root: an icon, two buttons, five text views and a divider. Both inflate overloads
 * end in bind, which resolves all nine by id in a fixed order and throws on the first missing one.
 * As a result, the private constructor only ever receives views that were found.
 */
public final class DashboardCardExpandableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaterialButton dashboardActionButton;

  @NonNull
  public final ImageButton expandCollapseButton;

  @NonNull
  public final TextView postTitleText;

  @NonNull
  public final TextView preTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView waitTimeLabelText;

  @NonNull
  public final TextView waitTimeText;

  private DashboardCardExpandableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardIcon, @NonNull MaterialButton dashboardActionButton,
      @NonNull ImageButton expandCollapseButton, @NonNull TextView postTitleText,
      @NonNull TextView preTitleText, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull TextView waitTimeLabelText, @NonNull TextView waitTimeText) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.dashboardActionButton = dashboardActionButton;
    this.expandCollapseButton = expandCollapseButton;
    this.postTitleText = postTitleText;
    this.preTitleText = preTitleText;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.waitTimeLabelText = waitTimeLabelText;
    this.waitTimeText = waitTimeText;
  }

  /**
   * Returns the root typed as LinearLayout, the same instance bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request, so bind always receives the item
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_card_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardExpandableItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine lookups run in the order of the assignments below; if both expandCollapseButton and
    // waitTimeText are missing, the break at the third lookup leaves id on expandCollapseButton,
    // and only that name is reported.
    missingId: {
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.dashboardActionButton;
      MaterialButton dashboardActionButton = ViewBindings.findChildViewById(rootView, id);
      if (dashboardActionButton == null) {
        break missingId;
      }

      id = R.id.expandCollapseButton;
      // The typed assignment casts the found view, so a view of another class under this id throws
      // ClassCastException rather than yielding null.
      ImageButton expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      id = R.id.postTitleText;
      TextView postTitleText = ViewBindings.findChildViewById(rootView, id);
      if (postTitleText == null) {
        break missingId;
      }

      id = R.id.preTitleText;
      TextView preTitleText = ViewBindings.findChildViewById(rootView, id);
      if (preTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.waitTimeLabelText;
      TextView waitTimeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeLabelText == null) {
        break missingId;
      }

      id = R.id.waitTimeText;
      TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root class throws ClassCastException
      // before any binding exists.
      return new DashboardCardExpandableItemBinding((LinearLayout) rootView, cardIcon,
          dashboardActionButton, expandCollapseButton, postTitleText, preTitleText, titleText,
          topDivider, waitTimeLabelText, waitTimeText);
    }
    // Only a failed lookup reaches here; getResourceName converts the last assigned id into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
