/*
 * Sets the dependency fields of the messaging service, reading each value from the app-wide
 * component when injectMessagingService is called.
 */
package app.di;

import app.cache.PushRegistrationManager;
import app.places2.LocationRepositoryHolder;

import com.prinelio.client.service.GZFirebaseMessagingService;

import dagger.internal.DoubleCheck;

public final class MessagingServiceInjector extends ServiceComponentBase {
   public final AppComponent singletonComponent;

   public MessagingServiceInjector(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final void injectMessagingService(GZFirebaseMessagingService instance) {
      instance.colorManager = this.singletonComponent.networkClientProvider.get();
      instance.ehrManager = this.singletonComponent.clockProvider.get();
      // environmentDataStash is a Lazy over the preference store, fetched on first use and then
      // cached.
      instance.environmentDataStash = DoubleCheck.lazy(this.singletonComponent.preferenceStoreProvider);
      // A new LocationRepositoryHolder wraps the permissions repository; locationRepository below
      // reads the same provider again, and whether both reads share one instance depends on that
      // provider's scope.
      instance.geofenceOrchestrator = new LocationRepositoryHolder(this.singletonComponent.permissionsRepositoryProvider.get());
      // The push manager's value is cast, so a value of another type throws ClassCastException.
      instance.pushRepository = (PushRegistrationManager) this.singletonComponent.pushManagerProvider.get();
      instance.sharedPrefStash = this.singletonComponent.settingsManagerProvider.get();
      instance.locationRepository = this.singletonComponent.permissionsRepositoryProvider.get();
   }
}
