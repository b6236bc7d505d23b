/*
 * Carries the three parent components into each fragment component it builds. The fragment itself
 * plays no part in what gets built.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ActivityInjector) of one activity component.
 */
public final class FragmentBuilder implements FragmentComponentBuilder {
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;
   public final ViewModelComponent viewModelComponent;

   public FragmentBuilder(AppComponent singletonComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.viewModelComponent = viewModelComponent;
   }

   @Override
   public FragmentBuilder fragment(Fragment fragment) {
      // The fragment is dropped. build does not depend on it, so it works whether or not this was
      // called first.
      return this;
   }

   @Override
   public FragmentComponent build() {
      // Each call returns a new ActivityInjector; none is cached.
      return new ActivityInjector(singletonComponent, activityComponent, viewModelComponent);
   }
}
