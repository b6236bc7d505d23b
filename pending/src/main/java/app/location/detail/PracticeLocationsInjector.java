package app.location.detail;

/**
 * Fills the injected members of a PracticeLocationsFragment; the fragment component implements it.
 */
public interface PracticeLocationsInjector {
    void injectPracticeLocation(PracticeLocationsFragment fragment);
}
