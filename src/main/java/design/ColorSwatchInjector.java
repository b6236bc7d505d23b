package design;

import com.prinelio.client.ui.widget.design.ColorSwatch;

/**
 * The view component is cast to this to inject the color swatch.
 */
public interface ColorSwatchInjector {
    void injectColorSwatch(ColorSwatch swatch);
}
