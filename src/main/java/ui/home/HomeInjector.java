package ui.home;

import com.prinelio.client.ui.providers.ProviderSearchActivity;

/**
 * The activity component is cast to this to inject a ProviderSearchActivity.
 */
public interface HomeInjector {
    void injectProviderSearchActivity(ProviderSearchActivity activity);
}
