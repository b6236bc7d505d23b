package com.prinelio.client.ui.parking.level.selector;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenrotia.DranoNiaSelector_GeneratedInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DranoNiaSelector extends ConstraintLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_DranoNiaSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!injected) {
      injected = true;
      // Both casts require the concrete class to be DranoNiaSelector and the component to
      // implement its injector; otherwise a ClassCastException is thrown here.
      DranoNiaSelector_GeneratedInjector injector = (DranoNiaSelector_GeneratedInjector) generatedComponent();
      DranoNiaSelector uiView = (DranoNiaSelector) this;
      injector.injectDranoNiaSelector(uiView);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Created on the first call, which the constructor makes, and reused for every later call.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
