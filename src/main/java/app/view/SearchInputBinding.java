/*
 * Holds a save button, its root ConstraintLayout and a text input, all given to the constructor.
 * The button comes first in the parameter list, before the root layout.
 */
package app.view;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class SearchInputBinding {

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputText;

    public SearchInputBinding(
            @NonNull MaterialButton saveButton,
            @NonNull ConstraintLayout rootLayout,
            @NonNull EditText inputText
    ) {
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }
}
