// Generated-form view binding for R.layout.view_default_pcap_item.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Holds the card root of view_default_pcap_item with its action button and title; instances come
 * only from bind, which first checks that both children exist.
 */
public final class ViewDefaultPcapItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton defaultPcapActionButton;

  @NonNull
  public final TextView defaultPcapTitle;

  private ViewDefaultPcapItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton defaultPcapActionButton, @NonNull TextView defaultPcapTitle) {
    this.rootView = rootView;
    this.defaultPcapActionButton = defaultPcapActionButton;
    this.defaultPcapTitle = defaultPcapTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultPcapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to supply layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultPcapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root (true would return parent), while
    // parent, if given, still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_default_pcap_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultPcapItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup being tried, so a break reports the first missing view by its own
    // id.
    missingId: {
      id = R.id.defaultPcapActionButton;
      MaterialButton defaultPcapActionButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultPcapActionButton == null) {
        break missingId;
      }

      id = R.id.defaultPcapTitle;
      TextView defaultPcapTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultPcapTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView.
      return new ViewDefaultPcapItemBinding((MaterialCardView) rootView, defaultPcapActionButton,
          defaultPcapTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
