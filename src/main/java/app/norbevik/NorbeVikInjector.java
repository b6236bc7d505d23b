package app.norbevik;

import com.prinelio.client.ui.nav.NorbeVikActivity;

/**
 * Fills the injected members of a NorbeVikActivity; the activity component implements it.
 */
public interface NorbeVikInjector {
    void injectNorbeVikActivity(NorbeVikActivity activity);
}
