/*
 * Declares no members; it gathers app and framework entry-point interfaces into one abstract type,
 * so one component object can satisfy all of them.
 */
package app.di;

import app.concurrency.HasNavigator;
import app.concurrency.HasColorManager;
import app.concurrency.HasFeed;
import app.network.UserAgentInterceptor;
import app.network.AuthInterceptor;
import app.pcaps.PcapListAdapter;
import app.dashboard.CareCardViewHolder;
import app.dashboard2.DashboardCardViewHolder;
import dashboard.EhrCardViewHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.RetainedEntryPoints;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A concrete subclass must implement every method of each listed interface, both app-defined ones
 * such as HasNavigator and the framework's builder entry points.
 */
public abstract class ActivityComponentBase implements NavBarSaveContinuation, HasNavigator, HasColorManager, HasFeed, UserAgentInterceptor.AppInfoProvider, AuthInterceptor.TokenRepositoryProvider, CareCardViewHolder.Dependencies, EhrCardViewHolder.EhrViewModelProvider, DashboardCardViewHolder.EntryPoint, PcapListAdapter.PcapsEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, RetainedEntryPoints.ComponentBuilder, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
