package com.prinelio.client.ui.availability.details;

import androidx.lifecycle.j0_2;

import com.prinelio.client.ui.base.BaseActivity;

import componentsupport.GeneratedComponentOwner;

import detailsupport.AvailabilityDetailActivityInjectCallback;

import factorysupport.ViewModelFactories;

public abstract class Hilt_AvailabilityDetailActivity extends BaseActivity implements GeneratedComponentOwner {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AvailabilityDetailActivity() {
        // Registered in the constructor, so the callback exists before any lifecycle method of
        // this activity runs.
        t1(new AvailabilityDetailActivityInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the manager at most once under
        // concurrent calls. The outer check avoids locking once the manager has been created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.I();
    }

    @Override
    public final j0_2.b_2 s0() {
        // The superclass factory is passed in and wrapped, and the final modifier keeps subclasses
        // from bypassing this.
        return ViewModelFactories.forActivity(this, super.s0());
    }
}
