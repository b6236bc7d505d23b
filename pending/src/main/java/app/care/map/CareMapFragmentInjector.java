package app.care.map;

/**
 * Fills the injected members of a CareNearYouMapFragment; the fragment component implements it.
 */
public interface CareMapFragmentInjector {
    void injectDirectionsHost(CareNearYouMapFragment fragment);
}
