// Generated-form view binding for R.layout.fragment_dashboard.
// The constructor is public: DashboardFragment looks the views up and builds this binding itself.
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.databinding.ViewAvailabilityCardBinding;
import com.jhu.findmyway2.R;

/**
 * Binds fragment_dashboard: a LinearLayout root with two included layouts, each wrapped in its own
 * binding class, and three plain views.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included availability card view; its own child views are reached through this nested
   * binding rather than through fields here.
   */
  @NonNull
  public final ViewAvailabilityCardBinding availabilityCard;

  @NonNull
  public final DashboardBannerBinding dashboardBanner;

  @NonNull
  public final RecyclerView dashboardCardsList;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView topScrollView;

  /**
   * Stores the views and bindings it is given without any lookups or checks, so whoever calls it
   * directly must already have the nested bindings and the real views.
   */
  public FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull ViewAvailabilityCardBinding availabilityCard,
      @NonNull DashboardBannerBinding dashboardBanner, @NonNull RecyclerView dashboardCardsList,
      @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView topScrollView) {
    this.rootView = rootView;
    this.availabilityCard = availabilityCard;
    this.dashboardBanner = dashboardBanner;
    this.dashboardCardsList = dashboardCardsList;
    this.scrollContainer = scrollContainer;
    this.topScrollView = topScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent decides whether addView runs, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.availabilityCard;
      // The included layout is fetched as a plain View by its include id and then handed to
      // ViewAvailabilityCardBinding.bind, so anything that bind requires of the card must hold
      // before the dashboard lookups continue.
      View availabilityCard = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCard == null) {
        break missingId;
      }
      ViewAvailabilityCardBinding binding_availabilityCard = ViewAvailabilityCardBinding.bind(availabilityCard);

      // id is reassigned before every lookup; if the banner is absent, the block exits with
      // R.id.dashboardBanner in id, and the message names that view even though the card already
      // bound.
      id = R.id.dashboardBanner;
      View dashboardBanner = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBanner == null) {
        break missingId;
      }
      DashboardBannerBinding binding_dashboardBanner = DashboardBannerBinding.bind(dashboardBanner);

      id = R.id.dashboardCardsList;
      RecyclerView dashboardCardsList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardsList == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.topScrollView;
      NestedScrollView topScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topScrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to LinearLayout, which
      // fails with ClassCastException for any other root type.
      return new FragmentDashboardBinding((LinearLayout) rootView, binding_availabilityCard,
          binding_dashboardBanner, dashboardCardsList, scrollContainer, topScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
