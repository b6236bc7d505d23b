/*
 * Holds direct references to the views of a list screen: a toolbar, a RecyclerView, and separate
 * frames for the empty and loading states. The constructor only stores each argument, so callers
 * must pass views already found in one layout.
 */
package app.view;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.client.ui.widget.toolbar.BasicToolbar;

public final class BasicListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * A nested binding object, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding emptyState;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BasicToolbar toolbar;

  public BasicListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout emptyContainer,
      @NonNull com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding emptyState,
      @NonNull FrameLayout loadingContainer, @NonNull BasicToolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyState = emptyState;
    this.loadingContainer = loadingContainer;
    this.list = list;
    this.toolbar = toolbar;
  }

}
