/*
 * Holds the singleton component and one lazily created retained lifecycle, and hands both out to
 * the builders and callers that ask for them. The lifecycle provider is wrapped once in the
 * constructor, so every getActivityRetainedLifecycle call on one instance returns the same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The activity-retained component: kept by ActivityRetainedComponentManager across configuration
 * changes; builds the activity components and owns their retained lifecycle.
 */
public final class ActivityComponent extends ApplicationBase {
   public final AppComponent singletonComponent;
   public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

   public ActivityComponent(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      // DoubleCheck memoizes the factory. The first get creates the lifecycle, and later gets
      // return that same instance.
      this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder that carries this component together with the singleton
      // component.
      return new ServiceBuilder(singletonComponent, this);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
   }
}
