package providers

import app.di.AppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * A singleton-scoped binding of AppComponent: the object built for [id] once, then shared.
 */
object ScopedProviders {
    fun <T> provider(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(AppComponent.ServiceProvider<T>(component, id))
}
