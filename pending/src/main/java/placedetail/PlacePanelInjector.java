package placedetail;

import com.prinelio.client.ui.places.detail.PlacePanelFragment;

/**
 * Fills the injected members of a PlacePanelFragment; the fragment component implements it.
 */
public interface PlacePanelInjector {
    void injectPlacePanel(PlacePanelFragment fragment);
}
