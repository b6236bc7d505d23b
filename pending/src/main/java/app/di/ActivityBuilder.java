package app.di;

/**
 * Holds only the singleton component and adds no methods.
 */
public final class ActivityBuilder implements ag.d_2 {
   public final AppComponent singletonComponent;

   public ActivityBuilder(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
   }
}
