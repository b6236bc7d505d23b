package torbetec;

import com.prinelio.client.ui.providers.detail.TorbeTecActivity;

/**
 * The activity component is cast to this to inject a TorbeTecActivity.
 */
public interface TorbeTecInjector {
    void injectTorbeTecActivity(TorbeTecActivity activity);
}
