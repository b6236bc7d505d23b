package app.places.search;

/**
 * The fragment component (ActivityInjector) injects a PlaceSearchFragment through this.
 */
public interface PlaceSearchInjector {
    void injectPlaceSearch(PlaceSearchFragment fragment);
}
