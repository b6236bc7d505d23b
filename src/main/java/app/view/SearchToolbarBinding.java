/*
 * Holds the back button, the search input and its TextInputLayout for a search toolbar. They come
 * from a constructor that also receives the root layout, a title and the top app bar.
 */
package app.view;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelio.client.ui.widget.textfield.ClearFocusEditText;

public final class SearchToolbarBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ClearFocusEditText searchInput;

    @NonNull
    public final TextInputLayout searchLayout;

    /**
     * Each parameter has its own type, apart from the title and the root, so most argument mix-ups
     * are caught at compile time.
     */
    public SearchToolbarBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageButton backButton,
            @NonNull ClearFocusEditText searchInput,
            @NonNull TextInputLayout searchLayout,
            @NonNull TextView title,
            @NonNull MaterialToolbar topAppBar
    ) {
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
    }
}
