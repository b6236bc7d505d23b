package dagger.hilt.android.internal.managers;

/**
 * The two entry points of hilt-android's ActivityRetainedComponentManager under public names. That
 * manager class is package-private in hilt-android 2.51, so the hand-written components outside this
 * package cannot name its nested interfaces; they implement these, which extend them.
 */
public final class RetainedEntryPoints {
  private RetainedEntryPoints() {
  }

  public interface ComponentBuilder extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
  }

  public interface Lifecycle extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
  }
}
