package app.di;

/**
 * Stores both components as given, without null checks.
 */
public final class ServiceBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;

   public ServiceBuilder(AppComponent singletonComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
   }
}
