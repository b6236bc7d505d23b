/*
 * Holds references to a button inside a frame inside a constraint container, all under a root
 * frame.
 */
package app.view;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonFrameBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout root;

  /**
   * The rootView argument is not stored; the root field takes the separate root argument.
   */
  public ButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frame, @NonNull Button button) {
    this.root = root;
    this.container = container;
    this.frame = frame;
    this.button = button;
  }

}
