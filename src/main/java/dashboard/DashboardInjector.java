package dashboard;

import dashboard2.DashboardFragment;

/**
 * The fragment component (ActivityInjector) injects the dashboard fragment through this.
 */
public interface DashboardInjector {
    void injectDashboard(DashboardFragment fragment);
}
