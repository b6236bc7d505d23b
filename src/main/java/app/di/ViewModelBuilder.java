/*
 * Collects the saved-state handle for one view model. It passes that handle, with the singleton
 * and activity components, into a new ViewModelFactory, so savedStateHandle must run before build
 * for the handle to reach it.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view model component (ViewModelFactory) for one view model's saved state.
 */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;
   /**
    * Not final: it stays null until savedStateHandle runs, and a second call replaces the first
    * handle.
    */
   public SavedStateHandle savedStateHandle;

   public ViewModelBuilder(AppComponent singletonComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
   }

   @Override
   public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // The lifecycle is not kept; nothing built here receives it.
      return this;
   }

   @Override
   public ViewModelComponent build() {
      return new ViewModelFactory(singletonComponent, activityComponent, savedStateHandle);
   }
}
