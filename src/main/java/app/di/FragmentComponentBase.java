/*
 * Declares no members of its own; it joins the injector interfaces for the app's fragments and
 * dialogs with the fragment-level framework interfaces. A concrete subclass, such as
 * ActivityInjector, must therefore provide every inject method these interfaces declare. Because
 * ActivityInjector is final and not abstract, any new injector interface listed here fails
 * compilation until it gains the matching method. Because the type also implements
 * DefaultViewModelFactories.FragmentEntryPoint, that subclass must also supply
 * getHiltInternalFactoryFactory.
 */
package app.di;

import actions.ActionsSheetInjector;
import actions.ActionsListInjector;
import app.care.ui.FindCareInjector;
import app.care.ui.CareTabsInjector;
import app.care.map.CareMapInjector;
import app.care.map.CareMapFragmentInjector;
import dashboard.DashboardInjector;
import debug.ui.DebugInjector;
import app.norvizo.NorviZoInjector;
import app.debug.BarStyleFragmentInjector;
import app.debug.PageFragmentInjector;
import app.debug.TabFragmentInjector;
import minotro.MinoTroInjector;
import app.debug.logs.LogInjector;
import app.debug.logs.LogUploadInjector;
import app.pcaps.PcapsInjector;
import app.pcaps.PcapSettingsInjector;
import app.pcaps.PcapUploadInjector;
import pcap.PcapMenuInjector;
import indoormap.IndoorMapInjector;
import app.norbevik.NorbeVikFragmentInjector;
import navigationmenu.NavigationMenuInjector;
import app.parking.spot.ParkingFragmentInjector;
import placedetail.PlacePanelInjector;
import indoor.map.ui.IndoorMapFragmentInjector;
import app.map.marker.NetworkMapInjector;
import app.places.search.PlaceSearchInjector;
import app.physician.PhysicianInfoInjector;
import app.location.detail.PracticeLocationsInjector;
import ui.fragments.FragmentInjector;
import app.mivitor.MiviTorInjector;
import filter.language.LanguageFilterInjector;
import locationfilter.LocationFilterInjector;
import sitefilter.SiteFilterInjector;
import ui.sort.SortSheetInjector;
import filter.specialty.SpecialtyFilterInjector;
import app.quickstart.QuickStartInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The list mixes app injectors with FragmentComponent and GeneratedComponent, so an instance can
 * be used wherever the framework expects a fragment component.
 */
public abstract class FragmentComponentBase implements ActionsSheetInjector, ActionsListInjector, FindCareInjector, CareTabsInjector, CareMapInjector, CareMapFragmentInjector, DashboardInjector, DebugInjector, NorviZoInjector, BarStyleFragmentInjector, PageFragmentInjector, TabFragmentInjector, MinoTroInjector, LogInjector, LogUploadInjector, PcapsInjector, PcapSettingsInjector, PcapUploadInjector, PcapMenuInjector, IndoorMapInjector, NorbeVikFragmentInjector, NavigationMenuInjector, ParkingFragmentInjector, PlacePanelInjector, IndoorMapFragmentInjector, NetworkMapInjector, PlaceSearchInjector, PhysicianInfoInjector, PracticeLocationsInjector, FragmentInjector, MiviTorInjector, LanguageFilterInjector, LocationFilterInjector, SiteFilterInjector, SortSheetInjector, SpecialtyFilterInjector, QuickStartInjector, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
}
