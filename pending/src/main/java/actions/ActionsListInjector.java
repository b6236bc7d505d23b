package actions;

/**
 * Fills the injected members of an AvailabilityListFragment; the fragment component implements it.
 */
public interface ActionsListInjector {
    void injectAvailabilityList(AvailabilityListFragment fragment);
}
