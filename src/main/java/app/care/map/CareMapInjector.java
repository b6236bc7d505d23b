package app.care.map;

/**
 * The fragment component (ActivityInjector) injects a FindCareMapFragment through this.
 */
public interface CareMapInjector {
    void injectFindCareMap(FindCareMapFragment fragment);
}
