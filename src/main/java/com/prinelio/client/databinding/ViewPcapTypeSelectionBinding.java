// Generated-form view binding for R.layout.view_pcap_type_selection.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to four MaterialButtons in an inflated view_pcap_type_selection tree
 * rooted at a LinearLayout. inflate creates the tree and hands its root to bind. bind resolves
 * pcapTypeGoToDebug, pcapTypeGoToPcapList, pcapTypeUseDefault and pcapTypeUseSite in that order.
 * The binding is built only when all four are found; otherwise a NullPointerException names the
 * first id that was absent.
 */
public final class ViewPcapTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton pcapTypeGoToDebug;

  @NonNull
  public final MaterialButton pcapTypeGoToPcapList;

  @NonNull
  public final MaterialButton pcapTypeUseDefault;

  @NonNull
  public final MaterialButton pcapTypeUseSite;

  private ViewPcapTypeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton pcapTypeGoToDebug, @NonNull MaterialButton pcapTypeGoToPcapList,
      @NonNull MaterialButton pcapTypeUseDefault, @NonNull MaterialButton pcapTypeUseSite) {
    this.rootView = rootView;
    this.pcapTypeGoToDebug = pcapTypeGoToDebug;
    this.pcapTypeGoToPcapList = pcapTypeGoToPcapList;
    this.pcapTypeUseDefault = pcapTypeUseDefault;
    this.pcapTypeUseSite = pcapTypeUseSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcapTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPcapTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. The attach step that follows calls
    // addView on it, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pcap_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPcapTypeSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing button. For example, a
      // layout lacking only pcapTypeUseSite passes three checks and fails on the fourth with that
      // id.
      id = R.id.pcapTypeGoToDebug;
      MaterialButton pcapTypeGoToDebug = ViewBindings.findChildViewById(rootView, id);
      if (pcapTypeGoToDebug == null) {
        break missingId;
      }

      id = R.id.pcapTypeGoToPcapList;
      MaterialButton pcapTypeGoToPcapList = ViewBindings.findChildViewById(rootView, id);
      if (pcapTypeGoToPcapList == null) {
        break missingId;
      }

      id = R.id.pcapTypeUseDefault;
      MaterialButton pcapTypeUseDefault = ViewBindings.findChildViewById(rootView, id);
      if (pcapTypeUseDefault == null) {
        break missingId;
      }

      id = R.id.pcapTypeUseSite;
      MaterialButton pcapTypeUseSite = ViewBindings.findChildViewById(rootView, id);
      if (pcapTypeUseSite == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type.
      return new ViewPcapTypeSelectionBinding((LinearLayout) rootView, pcapTypeGoToDebug,
          pcapTypeGoToPcapList, pcapTypeUseDefault, pcapTypeUseSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
