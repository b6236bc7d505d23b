/*
 * A single shared, stateless dialog listener whose onClick ignores both the dialog and the button
 * index.
 */
package app.debug;

import android.content.DialogInterface;


public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    // The click does nothing
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
