/*
 * Holds the three buttons and the text view of a button row in public fields, filled by a
 * constructor from views the caller has already found.
 */
package app.view;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonRowBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * Arguments are positional: textView sits between firstButton and secondButton, and all three
     * buttons share a type, so a misordered call still compiles.
     */
    public ButtonRowBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull Button firstButton,
            @NonNull TextView textView,
            @NonNull Button secondButton,
            @NonNull TextView labelText,
            @NonNull Button thirdButton
    ) {
        this.firstButton = firstButton;
        this.textView = textView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
