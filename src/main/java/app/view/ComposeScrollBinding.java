/*
 * Pairs a ScrollView with a ComposeView, both stored as given to the constructor; there is no
 * lookup or inflate method.
 */
package app.view;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeScrollBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ComposeView composeView;

    public ComposeScrollBinding(
            @NonNull ScrollView scrollView,
            @NonNull ComposeView composeView
    ) {
        this.scrollView = scrollView;
        this.composeView = composeView;
    }
}
