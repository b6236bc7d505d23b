/*
 * Messaging service base that creates its ServiceComponentManager on first request and injects the
 * service from that component when the service is created.
 */
package com.prinelio.client.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import messaging.ServiceInjector;

public abstract class Hilt_GZFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field and lock ensure one manager is built even if two threads race here.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.injected) {
            // Injection happens once and before super.onCreate, so members are set before the base
            // service starts.
            this.injected = true;
            ((ServiceInjector) generatedComponent()).injectMessagingService((GZFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
