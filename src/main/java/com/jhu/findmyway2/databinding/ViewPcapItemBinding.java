// Generated-form view binding for R.layout.view_pcap_item.
package com.jhu.findmyway2.databinding;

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
 * Binds one item card: a MaterialCardView root with a close button and five text views, each found
 * once in bind.
 */
public final class ViewPcapItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionText;

  /**
   * A MaterialButton, not a plain Button, so Material button methods are available without a cast.
   */
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView pretitle;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes the root and the six views in field order after every lookup has
   * succeeded.
   */
  private ViewPcapItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView actionText,
      @NonNull MaterialButton closeButton, @NonNull TextView pretitle,
      @NonNull TextView secondaryTitle, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.closeButton = closeButton;
    this.pretitle = pretitle;
    this.secondaryTitle = secondaryTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPcapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever attachToParent is; attaching, if any, happens in the step
    // below.
    View root = inflater.inflate(R.layout.view_pcap_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPcapItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six views are checked in field order, and the first one missing ends the block with id
    // set to its id.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // For example, if actionText and closeButton are present but pretitle is absent, the break
      // here leaves id as R.id.pretitle.
      id = R.id.pretitle;
      TextView pretitle = ViewBindings.findChildViewById(rootView, id);
      if (pretitle == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new ViewPcapItemBinding((MaterialCardView) rootView, actionText, closeButton, pretitle,
          secondaryTitle, subtitle, title);
    }
    // Always followed by the throw; only a missing view reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
