package app.care.ui;

/**
 * The fragment component (ActivityInjector) injects a FindCareTabsFragment through this.
 */
public interface CareTabsInjector {
    void injectFindCareTabs(FindCareTabsFragment fragment);
}
