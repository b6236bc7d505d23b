/*
 * Activity base whose generatedComponent creates its ActivityComponentManager once and returns the
 * manager's component, with view-model creation routed through that component.
 * AvailabilityActivityInjectCallback is registered as a context-available listener at
 * construction.
 */
package com.prinelio.client.ui.availability.network;

import androidx.lifecycle.ViewModelProvider;

import com.prinelio.client.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import networksupport.AvailabilityActivityInjectCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AvailabilityActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AvailabilityActivity() {
        addOnContextAvailableListener(new AvailabilityActivityInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // The fast path skips the lock once the manager is published through the volatile field;
        // the inner test handles a race between first callers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed along as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
