// Generated-form view binding for R.layout.view_availability_card.
// The binding of R.layout.view_availability_card, with the minified field names its callers
// use (a is the root); DashboardFragment builds it with the public constructor.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.scroll.LockableViewPager;

public final class ViewAvailabilityCardBinding implements ViewBinding {
  @NonNull
  public final CardView a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final View c;

  @NonNull
  public final LockableViewPager d;

  @NonNull
  public final View e;

  @NonNull
  public final TabLayout f;

  @NonNull
  public final TextView g;

  @NonNull
  public final FragmentContainerView h;

  public ViewAvailabilityCardBinding(@NonNull CardView a, @NonNull ImageView b, @NonNull View c,
      @NonNull LockableViewPager d, @NonNull View e, @NonNull TabLayout f, @NonNull TextView g,
      @NonNull FragmentContainerView h) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return a;
  }

  @NonNull
  public static ViewAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailabilityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_availability_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailabilityCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.availabilityCardMapExpander;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.availabilityCardMapOverlay;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.availabilityCardPager;
      LockableViewPager d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.availabilityCardTabDivider;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.availabilityCardTabLayout;
      TabLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.availabilityCardTitleText;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      return new ViewAvailabilityCardBinding((CardView) rootView, b, c, d, e, f, g, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
