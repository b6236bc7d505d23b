package app.care.map;

/**
 * Fills the injected members of a FindCareMapFragment; the fragment component implements it.
 */
public interface CareMapInjector {
    void injectFindCareMap(FindCareMapFragment fragment);
}
