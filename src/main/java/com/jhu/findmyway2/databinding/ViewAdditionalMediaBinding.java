// Generated-form view binding for R.layout.view_additional_media.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Typed references for R.layout.view_additional_media, built only through bind because the
 * constructor is private.
 */
public final class ViewAdditionalMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalMediaLabel;

  /**
   * This is the same object as rootView: bind assigns it from the root itself rather than finding
   * it by id.
   */
  @NonNull
  public final LinearLayout additionalMediaLayout;

  @NonNull
  public final RecyclerView additionalMediaList;

  private ViewAdditionalMediaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalMediaLabel, @NonNull LinearLayout additionalMediaLayout,
      @NonNull RecyclerView additionalMediaList) {
    this.rootView = rootView;
    this.additionalMediaLabel = additionalMediaLabel;
    this.additionalMediaLayout = additionalMediaLayout;
    this.additionalMediaList = additionalMediaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attachment, when requested, is
    // done by addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_additional_media, parent, false);
    // A true attachToParent with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only two ids are searched. The label is checked first, so if both views are missing, the
    // message names additionalMediaLabel.
    missingId: {
      id = R.id.additionalMediaLabel;
      TextView additionalMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalMediaLabel == null) {
        break missingId;
      }

      // There is no lookup here. The root is the layout itself, so this cast also requires
      // rootView to be a LinearLayout; any other class throws ClassCastException before the list
      // is searched.
      LinearLayout additionalMediaLayout = (LinearLayout) rootView;

      id = R.id.additionalMediaList;
      RecyclerView additionalMediaList = ViewBindings.findChildViewById(rootView, id);
      if (additionalMediaList == null) {
        break missingId;
      }

      return new ViewAdditionalMediaBinding((LinearLayout) rootView, additionalMediaLabel,
          additionalMediaLayout, additionalMediaList);
    }
    // id still holds the lookup that failed, and it is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
