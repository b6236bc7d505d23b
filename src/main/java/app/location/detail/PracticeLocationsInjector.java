package app.location.detail;

/**
 * The fragment component (ActivityInjector) injects a PracticeLocationsFragment through this.
 */
public interface PracticeLocationsInjector {
    void injectPracticeLocation(PracticeLocationsFragment fragment);
}
