package indoormap;

import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment;

/**
 * Fills the injected members of an IndoorMapWindowFragment; the fragment component implements it.
 */
public interface IndoorMapInjector {
    void injectIndoorMapWindow(IndoorMapWindowFragment fragment);
}
