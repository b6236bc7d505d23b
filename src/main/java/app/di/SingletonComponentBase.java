/*
 * Declares no members; it lists many app injector interfaces plus framework entry points for
 * activity view-model factories and for building fragment and view components. Any concrete
 * subclass must implement all of their methods, and the framework reaches those builders through
 * this type.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.clicklisteners.ClickListenerInjector;
import app.observers.AboutActivityInjector;
import app.observers.ClientSettingsActivityInjector;
import app.ui.actions.ActionsActivityInjector;
import app.availability2.AvailabilityInjector;
import actions.ActionsHostInjector;
import ui.carelist.CareListInjector;
import debug.ui.DebugActivityInjector;
import app.search.debug.SearchDebugInjector;
import ui.error.injection.ErrorActivityInjector;
import mainscreen.MainScreenInjector;
import ui.media.MediaInjector;
import app.norbevik.NorbeVikInjector;
import dranonia.DranoNiaInjector;
import app.parking.spot.ParkingSpotInjector;
import ui.home.HomeInjector;
import torbetec.TorbeTecInjector;
import detail.DetailInjector;
import app.routepreview.RoutePreviewInjector;
import startup.DeepLinkActivityInjector;
import startup.StartupActivityInjector;
import app.webview.WebViewInjector;

/**
 * Listing another injector here requires the concrete subclass to gain the matching inject method,
 * or compilation fails.
 */
public abstract class SingletonComponentBase implements ClickListenerInjector, AboutActivityInjector, ClientSettingsActivityInjector, ActionsActivityInjector, AvailabilityInjector, ActionsHostInjector, CareListInjector, DebugActivityInjector, SearchDebugInjector, ErrorActivityInjector, MainScreenInjector, MediaInjector, NorbeVikInjector, DranoNiaInjector, ParkingSpotInjector, HomeInjector, TorbeTecInjector, DetailInjector, RoutePreviewInjector, DeepLinkActivityInjector, StartupActivityInjector, WebViewInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
