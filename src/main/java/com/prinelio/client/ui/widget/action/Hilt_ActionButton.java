/*
 * Injects the action button's dependencies while the view is being constructed. The injector comes
 * from a view component that generatedComponent creates on the first call and then keeps on this
 * instance.
 */
package com.prinelio.client.ui.widget.action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import action.ActionButtonInjector;

public abstract class Hilt_ActionButton extends FrameLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_ActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Because injected has no initializer, Java does not reset it after super returns, so this
    // guard sees any value set during the FrameLayout constructor.
    if (!injected) {
      injected = true;
      ((ActionButtonInjector) generatedComponent()).injectActionButton((ActionButton) this);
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
