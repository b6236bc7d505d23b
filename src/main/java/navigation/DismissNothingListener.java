package navigation;

import android.content.DialogInterface;

/**
 * A dismiss listener that does nothing: set where a dialog needs one but no action follows.
 */
public final class DismissNothingListener implements DialogInterface.OnDismissListener {
    public static final DismissNothingListener INSTANCE = new DismissNothingListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
