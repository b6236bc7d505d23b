// Generated-form view binding for R.layout.dialog_pcap_menu.
package com.prinelio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Holds direct references to the root and the eight text views of the pcap menu dialog layout, so
 * callers need no lookups of their own. Instances come only from bind, because the constructor is
 * private.
 */
public final class DialogPcapMenuBinding implements ViewBinding {
  /**
   * getRoot exposes this as a ScrollView. bind casts the view it receives, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView pcapMenuCoreText;

  @NonNull
  public final TextView pcapMenuIndoorText;

  @NonNull
  public final TextView pcapMenuNotesText;

  @NonNull
  public final TextView pcapMenuPcapSiteText;

  @NonNull
  public final TextView pcapMenuRegionText;

  @NonNull
  public final TextView pcapMenuSiteText;

  @NonNull
  public final TextView pcapPlayingStatusText;

  @NonNull
  public final TextView pcapTypeText;

  /**
   * Only stores views that bind has already found and null-checked, so every field is non-null
   * once an instance exists.
   */
  private DialogPcapMenuBinding(@NonNull ScrollView rootView, @NonNull TextView pcapMenuCoreText,
      @NonNull TextView pcapMenuIndoorText, @NonNull TextView pcapMenuNotesText,
      @NonNull TextView pcapMenuPcapSiteText, @NonNull TextView pcapMenuRegionText,
      @NonNull TextView pcapMenuSiteText, @NonNull TextView pcapPlayingStatusText,
      @NonNull TextView pcapTypeText) {
    this.rootView = rootView;
    this.pcapMenuCoreText = pcapMenuCoreText;
    this.pcapMenuIndoorText = pcapMenuIndoorText;
    this.pcapMenuNotesText = pcapMenuNotesText;
    this.pcapMenuPcapSiteText = pcapMenuPcapSiteText;
    this.pcapMenuRegionText = pcapMenuRegionText;
    this.pcapMenuSiteText = pcapMenuSiteText;
    this.pcapPlayingStatusText = pcapPlayingStatusText;
    this.pcapTypeText = pcapTypeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent until a caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogPcapMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcapMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while forcing attachment off keeps the
    // returned view as the layout root. With attachment on, inflate would return the parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_pcap_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcapMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, if the core text is found but the indoor text is
    // not, id holds R.id.pcapMenuIndoorText when the exception is built.
    missingId: {
      id = R.id.pcapMenuCoreText;
      // Searches beneath rootView and yields null when no descendant has this ID.
      TextView pcapMenuCoreText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuCoreText == null) {
        break missingId;
      }

      id = R.id.pcapMenuIndoorText;
      TextView pcapMenuIndoorText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuIndoorText == null) {
        break missingId;
      }

      id = R.id.pcapMenuNotesText;
      TextView pcapMenuNotesText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuNotesText == null) {
        break missingId;
      }

      id = R.id.pcapMenuPcapSiteText;
      TextView pcapMenuPcapSiteText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuPcapSiteText == null) {
        break missingId;
      }

      id = R.id.pcapMenuRegionText;
      TextView pcapMenuRegionText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuRegionText == null) {
        break missingId;
      }

      id = R.id.pcapMenuSiteText;
      TextView pcapMenuSiteText = ViewBindings.findChildViewById(rootView, id);
      if (pcapMenuSiteText == null) {
        break missingId;
      }

      id = R.id.pcapPlayingStatusText;
      TextView pcapPlayingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (pcapPlayingStatusText == null) {
        break missingId;
      }

      id = R.id.pcapTypeText;
      TextView pcapTypeText = ViewBindings.findChildViewById(rootView, id);
      if (pcapTypeText == null) {
        break missingId;
      }

      return new DialogPcapMenuBinding((ScrollView) rootView, pcapMenuCoreText, pcapMenuIndoorText,
          pcapMenuNotesText, pcapMenuPcapSiteText, pcapMenuRegionText, pcapMenuSiteText,
          pcapPlayingStatusText, pcapTypeText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
