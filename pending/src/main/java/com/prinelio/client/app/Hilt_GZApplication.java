package com.prinelio.client.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import componentsupport.GeneratedComponentOwner;

import appsupport.NavBarSaveContinuation;

public abstract class Hilt_GZApplication extends Application implements GeneratedComponentOwner {
    public boolean injected = false;
    public final d_2 componentManager = new d_2(new e_2() {});

    @Override
    public final Object generatedComponent() {
        return this.componentManager.I();
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen only once per instance. Injection runs before
        // super.onCreate(), so members are set before the rest of creation proceeds.
        if (!this.injected) {
            this.injected = true;
            ((NavBarSaveContinuation) generatedComponent()).inject((GZApplication) this);
        }
        super.onCreate();
    }
}
