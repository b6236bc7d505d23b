/*
 * Builder that collects an Activity and then builds a ViewModelComponent from the two stored
 * components and that activity.
 */
package app.di;

public final class ServiceBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;

   public ServiceBuilder(AppComponent singletonComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
   }

   /** The activity the built component injects; its context is the @ActivityContext binding. */
   public android.app.Activity activity;

   /**
    * Without a prior call to this method, build passes a null activity.
    */
   @Override
   public ServiceBuilder activity(android.app.Activity activity) {
      this.activity = activity;
      return this;
   }

   @Override
   public dagger.hilt.android.components.ActivityComponent build() {
      // Each build creates a new component.
      return new ViewModelComponent(singletonComponent, activityComponent, activity);
   }
}
