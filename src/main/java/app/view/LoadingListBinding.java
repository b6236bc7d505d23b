/*
 * Groups a FrameLayout with a circular progress indicator and a RecyclerView, so that a list and
 * its loading indicator can be reached together. The binding only stores the three views and does
 * no showing or hiding itself.
 */
package app.view;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingListBinding {

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    public LoadingListBinding(
            @NonNull FrameLayout frame,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull RecyclerView recyclerView
    ) {
        this.frame = frame;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }
}
