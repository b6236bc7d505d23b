/*
 * Abstract, member-free type making the messaging service injector a service component.
 */
package app.di;

import messaging.ServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
