// Generated-form view binding for R.layout.two_row.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

/**
 * Holds typed references to the views of R.layout.two_row. The constructor is private, so
 * instances come only from bind, and each of the four public fields has passed a non-null lookup
 * by id before it is stored.
 */
public final class TwoRowBinding implements ViewBinding {
  /**
   * The layout's top-level card, returned by getRoot with its concrete MaterialCardView type so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView firstView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  private TwoRowBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView firstView,
      @NonNull ImageButton moreButton, @NonNull TextView titleText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.moreButton = moreButton;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here. Passing false keeps the inflater
    // from attaching, which would make it return the parent instead of the inflated root that bind
    // needs.
    View root = inflater.inflate(R.layout.two_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so when a lookup returns null the labeled break leaves
    // the block with id still naming the view that failed.
    missingId: {
      id = R.id.firstView;
      RecyclerView firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, even when all
      // four children were found.
      return new TwoRowBinding((MaterialCardView) rootView, firstView, moreButton, titleText,
          userNameText);
    }
    // Example: if firstView is found but moreButton is not, id holds R.id.moreButton here, and the
    // message ends with a name of the form package:id/moreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
