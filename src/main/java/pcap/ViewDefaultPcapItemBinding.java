// Generated-form view binding for R.layout.view_pcap_button.
package pcap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jhu.findmyway2.R;

/**
 * View binding for the pcap button layout: a FrameLayout root around one floating action button,
 * which bind checks is present.
 */
public final class ViewDefaultPcapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton pcapFab;

  private ViewDefaultPcapItemBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton pcapFab) {
    this.rootView = rootView;
    this.pcapFab = pcapFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultPcapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultPcapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_pcap_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultPcapItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one required view, the block is left only when pcapFab is missing, and id still names
    // it for the message below.
    missingId: {
      id = R.id.pcapFab;
      FloatingActionButton pcapFab = ViewBindings.findChildViewById(rootView, id);
      if (pcapFab == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewDefaultPcapItemBinding((FrameLayout) rootView, pcapFab);
    }
    // getResourceName gives the missing view's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
