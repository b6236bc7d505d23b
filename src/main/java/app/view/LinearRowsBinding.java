/*
 * Holds three LinearLayout rows passed to the constructor in order first, second, third. There is
 * no root field and no lookup, so the caller finds and supplies each row.
 */
package app.view;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearRowsBinding {

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    public LinearRowsBinding(
            @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow
    ) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
