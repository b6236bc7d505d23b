package com.prinelio.client.ui.providers.detail;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.client.ui.base.BaseActivity;

import torbetec.TorbeTecContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TorbeTecActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile is what makes the double-checked locking below correct; without it another thread
   * could see a non-null manager before its construction is visible.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_TorbeTecActivity() {
    super();
    // Added in the constructor so the listener is registered before onCreate dispatches context
    // availability.
    addOnContextAvailableListener(new TorbeTecContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking so the component manager is created only once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }
}
