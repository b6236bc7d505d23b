package app.care.ui;

/**
 * Fills the injected members of a FindCareTabsFragment; the fragment component implements it.
 */
public interface CareTabsInjector {
    void injectFindCareTabs(FindCareTabsFragment fragment);
}
