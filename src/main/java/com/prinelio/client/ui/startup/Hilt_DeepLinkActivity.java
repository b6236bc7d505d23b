/*
 * Gives the deep-link activity its own one-time injection: the constructor registers a context
 * listener, and injectOnce hands this instance to the deep-link injector at most once, using its
 * own injected2 flag.
 */
package com.prinelio.client.ui.startup;

import startup.ActivityContextListener;

import startup.DeepLinkActivityInjector;

public abstract class Hilt_DeepLinkActivity extends StartupActivity {
  public boolean injected2 = false;

  public Hilt_DeepLinkActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final void injectOnce() {
    if (!injected2) {
      injected2 = true;
      ((DeepLinkActivityInjector) generatedComponent()).injectDeepLinkActivity((DeepLinkActivity) this);
    }
  }
}
