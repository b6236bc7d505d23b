/*
 * Gives the web view activity a lazily created component that is shared across threads, plus a
 * ViewModel factory wrapped by Hilt's activity factory. It has no injectOnce, so the context
 * listener registered in the constructor is the only hook set up at construction.
 */
package com.prinelio.client.ui.webview;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.client.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.webview.WebViewContextListener;

public abstract class Hilt_WebViewActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WebViewActivity() {
    addOnContextAvailableListener(new WebViewContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // This is the same double-checked pattern as the startup activity: the volatile read plus a
    // recheck under componentLock yields exactly one manager per instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
