// Generated-form view binding for R.layout.view_recent_item.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds one recent item row: a ConstraintLayout root with two texts and a thumbnail, found once in
 * bind.
 */
public final class ViewRecentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentInfoText;

  @NonNull
  public final TextView recentNameText;

  @NonNull
  public final ImageView recentThumbnail;

  /**
   * Private; bind passes the root and the three views in field order.
   */
  private ViewRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recentInfoText, @NonNull TextView recentNameText,
      @NonNull ImageView recentThumbnail) {
    this.rootView = rootView;
    this.recentInfoText = recentInfoText;
    this.recentNameText = recentNameText;
    this.recentThumbnail = recentThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters while attaching is left to the next step, so the root is
    // not added twice.
    View root = inflater.inflate(R.layout.view_recent_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checked in the order info text, name text, thumbnail; the first absent one is reported.
    missingId: {
      id = R.id.recentInfoText;
      TextView recentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (recentInfoText == null) {
        break missingId;
      }

      id = R.id.recentNameText;
      TextView recentNameText = ViewBindings.findChildViewById(rootView, id);
      if (recentNameText == null) {
        break missingId;
      }

      // For example, with both texts found and no thumbnail, id stays R.id.recentThumbnail and the
      // message names it.
      id = R.id.recentThumbnail;
      ImageView recentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (recentThumbnail == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ViewRecentItemBinding((ConstraintLayout) rootView, recentInfoText, recentNameText,
          recentThumbnail);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
