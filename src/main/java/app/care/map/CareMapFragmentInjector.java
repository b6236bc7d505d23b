package app.care.map;

/**
 * The fragment component (ActivityInjector) injects a CareNearYouMapFragment through this.
 */
public interface CareMapFragmentInjector {
    void injectDirectionsHost(CareNearYouMapFragment fragment);
}
