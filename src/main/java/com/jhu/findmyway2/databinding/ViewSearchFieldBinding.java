// Generated-form view binding for R.layout.view_search_field.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.jhu.findmyway2.R;

/**
 * Holds the view_search_field root with its clear button and text input; rootLayout and the
 * private rootView end up as the same ConstraintLayout object.
 */
public final class ViewSearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the passed root to ConstraintLayout and passes it for both this field and rootView,
   * so this is the object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton searchClearButton;

  @NonNull
  public final TextInputEditText searchInput;

  private ViewSearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageButton searchClearButton,
      @NonNull TextInputEditText searchInput) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchClearButton = searchClearButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as the other bindings: inflate unattached, then addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root needs no lookup because it is the view passed in; if it is not a ConstraintLayout
      // the cast throws ClassCastException before any id is set.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // searchClearButton is checked before searchInput, so when both are missing the exception
      // names searchClearButton.
      id = R.id.searchClearButton;
      ImageButton searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ViewSearchFieldBinding((ConstraintLayout) rootView, rootLayout, searchClearButton,
          searchInput);
    }
    // id holds the last value assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
