// Generated-form view binding for R.layout.view_color_swatch.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Wraps the color swatch layout: a LinearLayout root holding one image and two text views, all
 * resolved once in bind and then exposed as final fields for the life of the binding.
 */
public final class ViewColorSwatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * colorCircle, hex and label are never null on a built instance, because bind throws before
   * construction if any one is missing.
   */
  @NonNull
  public final ImageView colorCircle;

  @NonNull
  public final TextView hex;

  @NonNull
  public final TextView label;

  private ViewColorSwatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorCircle,
      @NonNull TextView hex, @NonNull TextView label) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.hex = hex;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent-derived layout params and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewColorSwatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorSwatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call, so the same root is passed to bind whether or not
    // it is added to parent.
    View root = inflater.inflate(R.layout.view_color_swatch, parent, false);
    // When attachToParent is true, parent must be a real ViewGroup; a null parent makes addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorSwatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order colorCircle, hex, label, and the first null ends the block with id
    // still set to that view's id.
    missingId: {
      id = R.id.colorCircle;
      ImageView colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }

      id = R.id.hex;
      TextView hex = ViewBindings.findChildViewById(rootView, id);
      if (hex == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ViewColorSwatchBinding((LinearLayout) rootView, colorCircle, hex, label);
    }
    // The message carries the resource name of the first missing view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
