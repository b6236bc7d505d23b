// Generated-form view binding for R.layout.card_grid.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.CardBinding;
import com.jhu.findmyway2.R;

/**
 * Holds typed references into the card_grid layout: four CardBinding wrappers for the card
 * children plus the LinearLayout root. Callers get an instance only through inflate or bind, after
 * every required child has been found.
 */
public final class CardGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardBinding bottomLeftCard;

  @NonNull
  public final CardBinding bottomRightCard;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by looking up an
   * id, so container and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardBinding topLeftCard;

  @NonNull
  public final CardBinding topRightCard;

  private CardGridBinding(@NonNull LinearLayout rootView,
      @NonNull CardBinding bottomLeftCard, @NonNull CardBinding bottomRightCard,
      @NonNull LinearLayout container, @NonNull CardBinding topLeftCard,
      @NonNull CardBinding topRightCard) {
    this.rootView = rootView;
    this.bottomLeftCard = bottomLeftCard;
    this.bottomRightCard = bottomRightCard;
    this.container = container;
    this.topLeftCard = topLeftCard;
    this.topRightCard = topRightCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without layout params from a
    // parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is left to the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the first missing child. The order
    // is bottomLeftCard, bottomRightCard, topLeftCard, topRightCard. For example, if both top
    // cards are absent, only topLeftCard is reported.
    missingId: {
      id = R.id.bottomLeftCard;
      View bottomLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftCard == null) {
        break missingId;
      }
      CardBinding binding_bottomLeftCard = CardBinding.bind(bottomLeftCard);

      id = R.id.bottomRightCard;
      View bottomRightCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightCard == null) {
        break missingId;
      }
      CardBinding binding_bottomRightCard = CardBinding.bind(bottomRightCard);

      // No lookup is needed because container is the root itself. The cast throws
      // ClassCastException if card_grid's root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.topLeftCard;
      View topLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (topLeftCard == null) {
        break missingId;
      }
      CardBinding binding_topLeftCard = CardBinding.bind(topLeftCard);

      id = R.id.topRightCard;
      View topRightCard = ViewBindings.findChildViewById(rootView, id);
      if (topRightCard == null) {
        break missingId;
      }
      CardBinding binding_topRightCard = CardBinding.bind(topRightCard);

      return new CardGridBinding((LinearLayout) rootView, binding_bottomLeftCard,
          binding_bottomRightCard, container, binding_topLeftCard, binding_topRightCard);
    }
    // This is reached only through a break. getResourceName turns the integer id into a
    // "package:id/name" string, so the exception names the view, for example one ending in
    // id/topRightCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
