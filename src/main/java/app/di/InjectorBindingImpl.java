/*
 * Each build call makes a new MessagingServiceInjector from the singleton component alone.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component (the messaging service's injector) of the singleton component.
 */
public final class InjectorBindingImpl implements ServiceComponentBuilder {
   public final AppComponent singletonComponent;

   public InjectorBindingImpl(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public InjectorBindingImpl service(Service service) {
      // The service instance is not kept, and build works without this call.
      return this;
   }

   @Override
   public ServiceComponent build() {
      return new MessagingServiceInjector(singletonComponent);
   }
}
