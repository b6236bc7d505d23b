/*
 * Holds a close button, a constraint Group and a label from one header row.
 */
package app.view;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class HeaderActionBinding {
  public final ImageButton closeButton;

  public final Group group;

  @NonNull
  public final TextView label;

  /**
   * rootView is accepted but not kept, so only the three child views are reachable.
   */
  public HeaderActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Group group,
      @NonNull TextView label) {
    this.closeButton = closeButton;
    this.group = group;
    this.label = label;
  }

}
