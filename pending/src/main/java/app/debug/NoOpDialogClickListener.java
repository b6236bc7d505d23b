package app.debug;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

/**
 * Holds no state, so the single shared INSTANCE can serve any number of dialogs.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    // The click only reads the fragment's delegated properties and otherwise does nothing
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KProperty<Object>[] networkProperties = ChangeNetworkFragment.$$delegatedProperties;
    }
}
