package app.places.search;

/**
 * Fills the injected members of a PlaceSearchFragment; the fragment component implements it.
 */
public interface PlaceSearchInjector {
    void injectPlaceSearch(PlaceSearchFragment fragment);
}
