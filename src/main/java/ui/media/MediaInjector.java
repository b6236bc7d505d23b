package ui.media;

import com.prinelio.client.ui.media.MediaActivity;

/**
 * The activity component is cast to this to inject a MediaActivity.
 */
public interface MediaInjector {
    void injectMediaActivity(MediaActivity activity);
}
