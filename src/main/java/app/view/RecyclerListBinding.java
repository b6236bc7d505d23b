/*
 * Holds a RecyclerView as the list field; the rootView argument is not stored.
 */
package app.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
  /**
   * Rootview is always a RecyclerView.
   */
  @NonNull
  public final RecyclerView list;

  public RecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.list = list;
  }
}
