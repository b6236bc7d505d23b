package colorswatch;

import com.prinelio.client.ui.widget.design.ColorSwatch;

/**
 * Injects the fields of a {@link ColorSwatch}; the view component implements it.
 */
public interface ColorSwatchInjector {
  void injectColorSwatch(ColorSwatch swatch);
}
