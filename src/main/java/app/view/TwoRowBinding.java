/*
 * Holds a root ViewGroup, two untyped views and a title and subtitle text. firstView and
 * secondView are plain View fields, so callers cast them to whatever type the layout actually
 * placed there.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoRowBinding {

    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText comes before titleText in the parameters; both are TextViews, so swapping them
     * still compiles.
     */
    public TwoRowBinding(
            @NonNull ViewGroup root,
            @NonNull View firstView,
            @NonNull View secondView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
