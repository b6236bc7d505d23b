/*
 * Holds two Spinner views from one constraint layout; the rootView argument is not stored.
 */
package app.view;

import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SpinnerPairBinding {
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  public SpinnerPairBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner firstSpinner,
      @NonNull Spinner secondSpinner) {
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }

}
