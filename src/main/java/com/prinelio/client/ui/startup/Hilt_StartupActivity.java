/*
 * Builds and holds the startup activity's dependency component. generatedComponent creates one
 * ActivityComponentManager on first use and shares it across threads. injectOnce passes this
 * activity to the startup injector once. The default ViewModel factory is wrapped by Hilt's
 * activity factory, and the constructor registers a context listener before any context exists.
 */
package com.prinelio.client.ui.startup;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.client.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import startup.StartupActivityInjector;

import startup.StartupContextListener;

public abstract class Hilt_StartupActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_StartupActivity() {
    addOnContextAvailableListener(new StartupContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes a fully built manager visible to the
    // unlocked read, and the second check under componentLock stops two racing threads from each
    // creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((StartupActivityInjector) generatedComponent()).injectStartupActivity((StartupActivity) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
