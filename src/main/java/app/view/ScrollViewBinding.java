/*
 * Wraps a ScrollView, storing the given root itself as scrollView.
 */
package app.view;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

public final class ScrollViewBinding {
  public final ScrollView scrollView;

  /**
   * Rootview is always a ScrollView.
   */
  public ScrollViewBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

}
