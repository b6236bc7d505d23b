/*
 * Binds two different layouts through shared fields, with variant telling them apart. Variant 0
 * holds a ProgressBar, a BasicToolbar and a WebView; variant 1 holds a content view, a
 * RecyclerView and a TextView. Callers must check variant before casting listOrToolbar or
 * webOrText.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

public final class ToolbarContentBinding {
  /** Which of the two layouts this binding was created for. */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View content;

  @NonNull
  public final ViewGroup listOrToolbar;

  @NonNull
  public final View webOrText;

  /**
   * Sets variant 1: listOrToolbar is a RecyclerView and webOrText is a TextView. The layout
   * argument is not stored.
   */
  public ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull View content,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView listOrToolbar,
      @NonNull TextView webOrText) {
    this.variant = 1;
    this.rootView = rootView;
    this.content = content;
    this.listOrToolbar = listOrToolbar;
    this.webOrText = webOrText;
  }
  /**
   * Sets variant 0: content is a ProgressBar, listOrToolbar is a BasicToolbar and webOrText is a
   * WebView. The layout argument is not stored.
   */
  public ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar content,
      @NonNull BasicToolbar listOrToolbar, @NonNull WebView webOrText,
      @NonNull ConstraintLayout layout) {
    this.variant = 0;
    this.rootView = rootView;
    this.content = content;
    this.listOrToolbar = listOrToolbar;
    this.webOrText = webOrText;
  }
}
