// Generated-form view binding for R.layout.toolbar_content.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

/**
 * Binds toolbar_content: a ConstraintLayout root with a ProgressBar, a BasicToolbar and a WebView.
 * bind must find all three before the private constructor stores them.
 */
public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed ProgressBar, so the view with id content must be that class or a subclass,
   * or the lookup's cast fails.
   */
  @NonNull
  public final ProgressBar content;

  @NonNull
  public final BasicToolbar listOrToolbar;

  /**
   * The field is typed WebView; the same rule applies to the view with id webOrText.
   */
  @NonNull
  public final WebView webOrText;

  private ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar content,
      @NonNull BasicToolbar listOrToolbar, @NonNull WebView webOrText) {
    this.rootView = rootView;
    this.content = content;
    this.listOrToolbar = listOrToolbar;
    this.webOrText = webOrText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. addView attaches on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is content, listOrToolbar, webOrText. For example, a layout without webOrText
    // passes two lookups, sets id to webOrText and breaks, so the message names webOrText.
    missingId: {
      id = R.id.content;
      ProgressBar content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.listOrToolbar;
      BasicToolbar listOrToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listOrToolbar == null) {
        break missingId;
      }

      id = R.id.webOrText;
      WebView webOrText = ViewBindings.findChildViewById(rootView, id);
      if (webOrText == null) {
        break missingId;
      }

      // toolbar_content's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ToolbarContentBinding((ConstraintLayout) rootView, content, listOrToolbar,
          webOrText);
    }
    // On the break path, the stored id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
