package actions;

/**
 * Fills the injected members of an AvailabilityMapFragment; the fragment component implements it.
 */
public interface ActionsSheetInjector {
    void injectAvailabilityMap(AvailabilityMapFragment fragment);
}
