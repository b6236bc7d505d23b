/*
 * On onContextAvailable, casts the activity's generated component to MediaInjector and injects the
 * activity, which must be a MediaActivity; the injected flag on the activity itself keeps a second
 * call from injecting again.
 */
package media;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.media.MediaActivity;
import com.prinelio.client.ui.media.Hilt_MediaActivity;
import ui.media.MediaInjector;

/**
 * Injects the MediaActivity once, when its context first becomes available.
 */
public final class MediaContextAvailableListener implements ContextAvailableListener {
    private final Hilt_MediaActivity activity;

    public MediaContextAvailableListener(Hilt_MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        if (!activity.injected) {
            activity.injected = true;
            ((MediaInjector) activity.generatedComponent()).injectMediaActivity((MediaActivity) activity);
        }
    }
}
