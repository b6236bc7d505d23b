/*
 * Builds the retained-lifetime component for an activity by wrapping the stored app-wide component
 * in a new ActivityComponent.
 */
package app.di;

public final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
   public final AppComponent singletonComponent;

   public ActivityBuilder(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public ActivityBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      return this;
   }

   @Override
   public dagger.hilt.android.components.ActivityRetainedComponent build() {
      // Each call returns a new component object built on the same app-wide component.
      return new ActivityComponent(singletonComponent);
   }
}
