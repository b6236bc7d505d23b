// Generated-form view binding for R.layout.header_action.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;

/**
 * Binds header_action: a ConstraintLayout root with a close ImageButton, a ProgressBar, a message
 * TextView and a constraint Group. bind requires all four before constructing the binding.
 */
public final class HeaderActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar findingYouSpinner;

  /**
   * A ConstraintLayout Group sets visibility and elevation for the views it references. This
   * binding only exposes it; which views it covers is set in the layout.
   */
  @NonNull
  public final Group messageGroup;

  @NonNull
  public final TextView messageText;

  private HeaderActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ProgressBar findingYouSpinner, @NonNull Group messageGroup,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.findingYouSpinner = findingYouSpinner;
    this.messageGroup = messageGroup;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is closeButton, findingYouSpinner, messageGroup, messageText. For example, if
    // messageGroup is missing, the first two are found, id is set to messageGroup, and the break
    // reports it even though messageText was never checked.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.findingYouSpinner;
      ProgressBar findingYouSpinner = ViewBindings.findChildViewById(rootView, id);
      if (findingYouSpinner == null) {
        break missingId;
      }

      id = R.id.messageGroup;
      // The Group is found like any other child because it is itself a View in the hierarchy, even
      // though it draws nothing.
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // header_action's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HeaderActionBinding((ConstraintLayout) rootView, closeButton, findingYouSpinner,
          messageGroup, messageText);
    }
    // getResourceName turns the stored id into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
