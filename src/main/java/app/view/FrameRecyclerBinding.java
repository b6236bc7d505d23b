/*
 * Pairs a FrameLayout root with the RecyclerView it contains, storing both as given.
 */
package app.view;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
  @NonNull
  public final RecyclerView list;

  public final FrameLayout root;

  public FrameRecyclerBinding(@NonNull FrameLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

}
