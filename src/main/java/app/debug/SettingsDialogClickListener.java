package app.debug;

import android.content.DialogInterface;

import app.norbevik.NorbeVikFragment;

import kotlin.reflect.KProperty;

/**
 * One class serves two dialogs, and type picks whose delegated properties a click reads. 0 selects
 * ChangeVersionFragment and any other value selects NorbeVikFragment.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogClickListener CHANGE_VERSION_LISTENER = new SettingsDialogClickListener(0);
    public static final SettingsDialogClickListener INDOOR_NAV_LISTENER = new SettingsDialogClickListener(1);
    /** The change-version screen's dialog button (it only closes the dialog). */
    public static final SettingsDialogClickListener listener = CHANGE_VERSION_LISTENER;
    public final int type;

    public SettingsDialogClickListener(int type) {
        this.type = type;
    }

    // The click only reads the fragment's delegated properties and otherwise does nothing
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every type other than 0 reaches the default branch, not only 1.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
