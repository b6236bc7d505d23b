/*
 * Collects a View and builds the view-level component, a new ViewInjector that receives only the
 * app-wide component.
 */
package app.di;

import android.view.View;

public final class ViewBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
   public View view;
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;
   public final ViewModelComponent viewModelComponent;

   public ViewBuilder(AppComponent singletonComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.viewModelComponent = viewModelComponent;
   }

   @Override
   public ViewBuilder view(View view) {
      this.view = view;
      return this;
   }

   @Override
   public dagger.hilt.android.components.ViewComponent build() {
      // ViewInjector reads everything from the app-wide component, so each build makes a new one
      // from it alone.
      return new ViewInjector(singletonComponent);
   }
}
