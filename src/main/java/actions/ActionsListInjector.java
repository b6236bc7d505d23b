package actions;

/**
 * The fragment component (ActivityInjector) injects an AvailabilityMapFragment through this.
 */
public interface ActionsListInjector {
    void injectAvailabilityMap(AvailabilityMapFragment fragment);
}
