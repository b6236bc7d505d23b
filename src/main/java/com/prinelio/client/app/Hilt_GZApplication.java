/*
 * Application base that builds the app-wide AppComponent, seeded with this application as its
 * context module, and injects the application before the framework's onCreate continues.
 * generatedComponent returns the component held by the manager.
 */
package com.prinelio.client.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppComponent;
import app.di.NavBarSaveContinuation;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_GZApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_GZApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to the first onCreate call on this instance, and it happens
        // before super.onCreate runs.
        if (!this.injected) {
            this.injected = true;
            ((NavBarSaveContinuation) generatedComponent()).injectApplication((GZApplication) this);
        }
        super.onCreate();
    }
}
