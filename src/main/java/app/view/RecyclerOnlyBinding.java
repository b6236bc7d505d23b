/*
 * Holds one RecyclerView from a constraint layout; the rootView argument is not kept.
 */
package app.view;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding {
  @NonNull
  public final RecyclerView list;

  public RecyclerOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
    this.list = list;
  }

}
