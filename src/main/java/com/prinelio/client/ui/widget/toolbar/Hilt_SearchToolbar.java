/*
 * Runs the search toolbar's injector once, during construction. The injector comes from a view
 * component that generatedComponent creates on first use, and the injector's method takes no
 * arguments.
 */
package com.prinelio.client.ui.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import toolbar.SearchToolbarInjector;

public abstract class Hilt_SearchToolbar extends BaseToolbar implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_SearchToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!injected) {
      injected = true;
      SearchToolbarInjector injector = (SearchToolbarInjector) generatedComponent();
      // The injector takes no argument; the cast still checks the type.
      SearchToolbar toolbar = (SearchToolbar) this;
      injector.injectSearchToolbar();
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call normally comes from the constructor's injection step, so the manager exists
    // before any later caller reaches it; there is no locking.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
