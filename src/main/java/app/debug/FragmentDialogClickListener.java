/*
 * Dialog button listener shared as two constants, AVAILABILITY_LISTENER with type 0 and
 * PCAP_LISTENER with type 1. The type is fixed by the constructor. onClick switches on it, but the
 * 0 branch and every other value both return at once, so neither the dialog nor the button index
 * is ever used.
 */
package app.debug;

import android.content.DialogInterface;

import com.prinelio.client.ui.debug.pcap.PcapListFragment;

import kotlin.reflect.KProperty;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public static final FragmentDialogClickListener AVAILABILITY_LISTENER = new FragmentDialogClickListener(0);
    public static final FragmentDialogClickListener PCAP_LISTENER = new FragmentDialogClickListener(1);
    public final int type;

    public FragmentDialogClickListener(int type) {
        this.type = type;
    }

    // The click only reads the fragment's delegated properties and otherwise does nothing
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
