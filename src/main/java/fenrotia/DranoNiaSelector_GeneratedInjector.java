package fenrotia;

import com.prinelio.client.ui.parking.level.selector.DranoNiaSelector;

/**
 * The view component is cast to this to inject the level selector view.
 */
public interface DranoNiaSelector_GeneratedInjector {
    void injectDranoNiaSelector(DranoNiaSelector selector);
}
