package dashboard;

import dashboard2.DashboardFragment;

/**
 * Fills the injected members of a DashboardFragment; the fragment component implements it.
 */
public interface DashboardInjector {
    void injectDashboard(DashboardFragment fragment);
}
