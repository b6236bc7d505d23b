// Generated-form view binding for R.layout.view_care_filter.
// filterButtonIcon is not in this layout: FilterButton adds it (R.layout.view_filter_button) as its own child.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.button.FilterButton;

public final class ViewCareFilterBinding implements ViewBinding {
  @NonNull
  private final FilterButton rootView;

  @NonNull
  public final ImageView filterButtonIcon;

  private ViewCareFilterBinding(@NonNull FilterButton rootView, @NonNull ImageView filterButtonIcon) {
    this.rootView = rootView;
    this.filterButtonIcon = filterButtonIcon;
  }

  @Override
  @NonNull
  public FilterButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCareFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_care_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCareFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.filterButtonIcon;
      ImageView filterButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonIcon == null) {
        break missingId;
      }

      return new ViewCareFilterBinding((FilterButton) rootView, filterButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
