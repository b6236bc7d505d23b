package placedetail;

import com.prinelio.client.ui.places.detail.PlacePanelFragment;

/**
 * The fragment component (ActivityInjector) injects a PlacePanelFragment through this.
 */
public interface PlacePanelInjector {
    void injectPlacePanel(PlacePanelFragment fragment);
}
