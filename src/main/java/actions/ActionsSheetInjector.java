package actions;

/**
 * The fragment component (ActivityInjector) injects an AvailabilityListFragment through this.
 */
public interface ActionsSheetInjector {
    void injectAvailabilityList(AvailabilityListFragment fragment);
}
