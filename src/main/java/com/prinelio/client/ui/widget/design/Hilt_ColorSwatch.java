/*
 * Injects the color swatch's dependencies inside its constructor. generatedComponent builds the
 * view component on the first call, which here comes from that constructor, and reuses it
 * afterwards.
 */
package com.prinelio.client.ui.widget.design;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import colorswatch.ColorSwatchInjector;

public abstract class Hilt_ColorSwatch extends LinearLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_ColorSwatch(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With no field initializer, a value set during the LinearLayout constructor survives, and the
    // flag is set before injecting so a re-entrant call cannot inject twice.
    if (!injected) {
      injected = true;
      ((ColorSwatchInjector) generatedComponent()).injectColorSwatch((ColorSwatch) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
