// Generated-form view binding for R.layout.search_toolbar.
package com.jhu.findmyway2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.jhu.findmyway2.R;
import com.prinelio.client.ui.widget.textfield.ClearFocusEditText;

/**
 * Binds search_toolbar: a FrameLayout root holding a MaterialToolbar, a title TextView, a search
 * ImageButton, and a TextInputLayout with a ClearFocusEditText. toolbarContainer is not a separate
 * child; it is the root itself. The other five must all be found before the binding is built.
 */
public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same instance as rootView. bind assigns it by casting the root, so it needs no id
   * and can never be the view reported as missing.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ImageButton toolbarSearchButton;

  @NonNull
  public final ClearFocusEditText toolbarSearchField;

  @NonNull
  public final TextInputLayout toolbarSearchLayout;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final MaterialToolbar toolbarView;

  private SearchToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout toolbarContainer,
      @NonNull ImageButton toolbarSearchButton, @NonNull ClearFocusEditText toolbarSearchField,
      @NonNull TextInputLayout toolbarSearchLayout, @NonNull TextView toolbarTitleText,
      @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarSearchButton = toolbarSearchButton;
    this.toolbarSearchField = toolbarSearchField;
    this.toolbarSearchLayout = toolbarSearchLayout;
    this.toolbarTitleText = toolbarTitleText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params; the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. addView attaches on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast happens before any id is written. If the root is not a FrameLayout, it throws
      // ClassCastException immediately, before any lookup and without the missing-id message.
      FrameLayout toolbarContainer = (FrameLayout) rootView;

      // Lookups run toolbarSearchButton, toolbarSearchField, toolbarSearchLayout,
      // toolbarTitleText, toolbarView. The first null breaks with id set to that view. For
      // example, if only toolbarView is absent, four lookups succeed and the message names
      // toolbarView.
      id = R.id.toolbarSearchButton;
      ImageButton toolbarSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchButton == null) {
        break missingId;
      }

      id = R.id.toolbarSearchField;
      // The lookup result is cast to ClearFocusEditText, so the view with this id must be that
      // class or a subclass.
      ClearFocusEditText toolbarSearchField = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchField == null) {
        break missingId;
      }

      id = R.id.toolbarSearchLayout;
      // The field and its TextInputLayout are looked up separately from the root, not one through
      // the other.
      TextInputLayout toolbarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // rootView and toolbarContainer are the same object passed twice, once as the root and once
      // as a named field.
      return new SearchToolbarBinding((FrameLayout) rootView, toolbarContainer, toolbarSearchButton,
          toolbarSearchField, toolbarSearchLayout, toolbarTitleText, toolbarView);
    }
    // getResourceName converts the failing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
