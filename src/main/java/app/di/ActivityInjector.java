/*
 * Performs member injection for the app's fragments and dialogs: each inject method receives an
 * instance created elsewhere and writes its public fields. Every value comes from the app-wide
 * component's providers, either directly or as an argument to a presenter built here. A provider
 * is either read with get() at injection time or wrapped with DoubleCheck.lazy, which defers the
 * lookup until first use. Presenters are built with new on every call, so two injections never
 * share a presenter object. The inject methods without a parameter have empty bodies, and
 * getHiltInternalFactoryFactory forwards to the view-model component.
 */
package app.di;

import android.content.Context;

import actions.AvailabilityListFragment;
import actions.AvailabilityMapFragment;
import app.care.map.CareNearYouMapFragment;
import app.care.map.FindCareMapFragment;
import app.care.ui.FindCareTabsFragment;
import app.debug.logs.LogUploadDialog;
import app.debug.logs.LogViewerFragment;
import app.norvizo.NorviZoFragment;
import app.norbevik.NorbeVikFragment;
import app.location.detail.PracticeLocationsFragment;
import app.map.marker.NetworkMapFragment;
import app.parking.spot.SpotParkingFragment;
import app.pcaps.PcapSettingsFragment;
import app.pcaps.PcapUploadDialog;
import app.physician.PhysicianInfoFragment;
import app.mivitor.MiviTorFragment;
import app.places.search.PlaceSearchFragment;
import app.places2.AppStartupConfig;
import app.quickstart.QuickStartFragment;
import dashboard2.DashboardFragment;
import debug.ui.DebugFragment;
import minotro.MinoTroFragment;
import filter.language.LanguageFilterFragment;
import filter.specialty.SpecialtyFilterFragment;
import indoor.map.ui.IndoorMapFragment;
import locationfilter.LocationFilterFragment;
import navigationmenu.NavigationMenuFragment;
import pcap.PcapMenuDialogFragment;
import sitefilter.SiteFilterFragment;
import ui.color.ColorManager;
import ui.fragments.MiviTorLandingFragment;
import ui.sort.SortSheetFragment;

import com.prinelio.client.ui.availability.network.AvailabilityListPresenter;
import com.prinelio.client.ui.availability.network.AvailabilityMapPresenter;
import com.prinelio.client.ui.dashboard.DashboardPresenter;
import com.prinelio.client.ui.debug.DebugPresenter;
import com.prinelio.client.ui.debug.availability.NorviZoPresenter;
import com.prinelio.client.ui.debug.logs.LogUploadPresenter;
import com.prinelio.client.ui.debug.logs.LogViewerPresenter;
import com.prinelio.client.ui.debug.pcap.PcapListFragment;
import com.prinelio.client.ui.debug.pcap.PcapListPresenter;
import com.prinelio.client.ui.debug.pcap.PcapSettingsPresenter;
import com.prinelio.client.ui.debug.pcap.PcapUploadPresenter;
import com.prinelio.client.ui.indoor.pcap.PcapMenuPresenter;
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment;
import com.prinelio.client.ui.indoor.window.IndoorMapWindowPresenter;
import com.prinelio.client.ui.nav.NorbeVikPresenter;
import com.prinelio.client.ui.navigationmenu.NavigationMenuPresenter;
import com.prinelio.client.ui.parking.spot.SpotParkingPresenter;
import com.prinelio.client.ui.places.detail.PlacePanelFragment;
import com.prinelio.client.ui.places.detail.PlacePanelPresenter;
import com.prinelio.client.ui.places.map.MapSearchPresenter;
import com.prinelio.client.ui.places.map.indoor.IndoorMapPresenter;
import com.prinelio.client.ui.places.map.network.NetworkMapPresenter;
import com.prinelio.client.ui.places.search.PlaceSearchPresenter;
import com.prinelio.client.ui.providers.detail.info.PhysicianInfoPresenter;
import com.prinelio.client.ui.providers.detail.locations.PracticeLocationPresenter;
import com.prinelio.client.ui.providers.landing.MiviTorLandingPresenter;
import com.prinelio.client.ui.providers.search.MiviTorPresenter;
import com.prinelio.client.ui.search.filter.language.LanguageFilterPresenter;
import com.prinelio.client.ui.search.filter.location.LocationFilterPresenter;
import com.prinelio.client.ui.search.filter.site.SiteFilterPresenter;
import com.prinelio.client.ui.search.filter.specialty.SpecialtyFilterPresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;

import java.util.Objects;

/**
 * Implements the inject methods that FragmentComponentBase requires; it holds only final component
 * references and no per-fragment state, so one instance can inject any number of fragments.
 */
public final class ActivityInjector extends FragmentComponentBase {
   /**
    * Self reference; it always equals this.
    */
   public final ActivityInjector activityInjector = this;
   /**
    * Source of the providers that every inject method reads from.
    */
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;
   /**
    * Read only by getHiltInternalFactoryFactory, which forwards to it.
    */
   public final ViewModelComponent viewModelComponent;

   /**
    * The components are stored as given and not checked, so a null singletonComponent shows up as
    * a NullPointerException at the first inject call.
    */
   public ActivityInjector(AppComponent singletonComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.viewModelComponent = viewModelComponent;
   }

   @Override
   public final void injectAvailabilityList(AvailabilityListFragment fragment) {
      // actionHandler takes the value of dataCollectorProvider; the same pairing recurs in many
      // inject methods below.
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      // The notification repository is wrapped with DoubleCheck.lazy, so its provider is not asked
      // until the presenter first calls get() on the Lazy, and later calls return that first
      // value; the permissions repository, by contrast, is fetched now.
      fragment.presenter = new AvailabilityListPresenter(this.singletonComponent.permissionsRepositoryProvider.get(), DoubleCheck.lazy(this.singletonComponent.notificationRepositoryProvider));
   }

   @Override
   public final void injectAvailabilityMap(AvailabilityMapFragment fragment) {
      // Same inputs as the list screen's presenter plus the account syncer, which is fetched
      // eagerly.
      fragment.presenter = new AvailabilityMapPresenter(this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.accountSyncerProvider.get(), DoubleCheck.lazy(this.singletonComponent.notificationRepositoryProvider));
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      // colorManager is filled from networkClientProvider; every colorManager assignment in this
      // class uses that provider.
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   /**
    * Nothing is set for this type, so the call returns at once.
    */
   @Override
   public final void injectBarStyleFragment() {
   }

   /**
    * Also empty: there is no instance to receive members.
    */
   @Override
   public final void injectBarStyleFragmentHost() {
   }

   @Override
   public final void injectDashboard(DashboardFragment fragment) {
      // Nine arguments in constructor order, including a fresh AppStartupConfig built from
      // connectivity, clock and permissions; permissionsRepositoryProvider is read twice here, and
      // whether both reads give one instance depends on how that provider is scoped.
      fragment.dashboardPresenter = new DashboardPresenter(this.singletonComponent.pcapSourceProvider.get(), this.singletonComponent.pcapSinkProvider.get(), this.singletonComponent.sessionRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get(), new AppStartupConfig(this.singletonComponent.connectivityProvider.get(), this.singletonComponent.clockProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get()), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.pcapMetaProvider.get());
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      // sharedPreferencesStash receives the settings manager, from the same provider the presenter
      // just used.
      fragment.sharedPreferencesStash = this.singletonComponent.settingsManagerProvider.get();
      // availabilityPollingHelper is fed by pcapSourceProvider, the provider behind the
      // presenter's first argument, read again here.
      fragment.availabilityPollingHelper = this.singletonComponent.pcapSourceProvider.get();
   }

   @Override
   public final void injectDebug(DebugFragment fragment) {
      // All six debug presenter inputs are fetched eagerly with get(), so each is obtained before
      // the fragment runs.
      fragment.debugPresenter = new DebugPresenter(this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.userRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public final void injectNorviZo(NorviZoFragment fragment) {
      // Only the presenter is set; this fragment gets no actionHandler or colorManager.
      fragment.presenter = new NorviZoPresenter(this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.pcapSourceProvider.get(), this.singletonComponent.settingsManagerProvider.get());
   }

   @Override
   public final void injectMinoTro(MinoTroFragment fragment) {
      // colorManager is the only member this fragment receives.
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectDirectionsHost(CareNearYouMapFragment fragment) {
      // viewModelLazy wraps bluetoothManagerProvider, so the value is fetched on the fragment's
      // first get() and then cached inside that Lazy; each inject call makes a new Lazy, so the
      // caching is per fragment instance.
      fragment.viewModelLazy = DoubleCheck.lazy(this.singletonComponent.bluetoothManagerProvider);
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectFindCareMap(FindCareMapFragment fragment) {
      // Same lazy wiring as injectDirectionsHost, without a colorManager.
      fragment.viewModelLazy = DoubleCheck.lazy(this.singletonComponent.bluetoothManagerProvider);
   }

   @Override
   public final void injectFindCareTabs(FindCareTabsFragment fragment) {
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectIndoorMap(IndoorMapFragment fragment) {
      // getMapSearchPresenter builds a new instance on each call, so this fragment and the network
      // map fragment never share one.
      fragment.presenter = this.getMapSearchPresenter();
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      // mapPresenter is a second, separate presenter; its nine inputs are all fetched now, unlike
      // the lazy inputs some other screens use.
      fragment.mapPresenter = new IndoorMapPresenter(this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.manifestRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.preferencesProvider.get());
   }

   @Override
   public final void injectIndoorMapWindow(IndoorMapWindowFragment fragment) {
      // Only the manifest repository is lazy here; the other six inputs are fetched at injection
      // time.
      fragment.presenter = new IndoorMapWindowPresenter(this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), DoubleCheck.lazy(this.singletonComponent.manifestRepositoryProvider), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.settingsManagerProvider.get());
   }

   @Override
   public final void injectNorbeVik(NorbeVikFragment fragment) {
      // contextProvider's value is cast to Context, which throws ClassCastException if that
      // provider yields another type; the remaining ten inputs are fetched eagerly.
      fragment.presenter = new NorbeVikPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.manifestRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.preferencesProvider.get());
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
   }

   @Override
   public final void injectLanguageFilter(LanguageFilterFragment fragment) {
      // The language, location and specialty filter presenters each take only the metrics
      // repository.
      fragment.presenter = new LanguageFilterPresenter(this.singletonComponent.metricsRepositoryProvider.get());
   }

   @Override
   public final void injectLocationFilter(LocationFilterFragment fragment) {
      fragment.presenter = new LocationFilterPresenter(this.singletonComponent.metricsRepositoryProvider.get());
      // Unlike the language and specialty filters, this one also receives a colorManager.
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectLogUpload(LogUploadDialog dialog) {
      // The log upload and log viewer presenters share the Context and wifiMonitor inputs; only
      // the upload presenter also takes the settings manager.
      dialog.presenter = new LogUploadPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.wifiMonitorProvider.get(), this.singletonComponent.settingsManagerProvider.get());
   }

   @Override
   public final void injectLogViewer(LogViewerFragment fragment) {
      fragment.presenter = new LogViewerPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.wifiMonitorProvider.get());
   }

   /**
    * Builds a new map search presenter from twelve inputs, only the token repository being lazy;
    * both injectIndoorMap and injectNetworkMap call it, so a change to its arguments affects both
    * screens.
    */
   public final MapSearchPresenter getMapSearchPresenter() {
      return new MapSearchPresenter(this.singletonComponent.deviceRepositoryProvider.get(), this.singletonComponent.activityRepositoryProvider.get(), this.singletonComponent.dispatchersProvider.get(), DoubleCheck.lazy(this.singletonComponent.tokenRepositoryProvider), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.pcapSessionProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.reminderRepositoryProvider.get());
   }

   @Override
   public final void injectNavigationMenu(NavigationMenuFragment fragment) {
      // The navigation presenter takes the data collector as its first argument, the same provider
      // that fills actionHandler elsewhere.
      fragment.navigationMenuPresenter = new NavigationMenuPresenter(this.singletonComponent.dataCollectorProvider.get(), this.singletonComponent.sensorRepositoryProvider.get());
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectNetworkMap(NetworkMapFragment fragment) {
      // Same shared map search presenter path as injectIndoorMap, with a network-specific
      // mapPresenter set below.
      fragment.presenter = this.getMapSearchPresenter();
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.mapPresenter = new NetworkMapPresenter(this.singletonComponent.deviceRepositoryProvider.get(), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get());
      // mapMarkerManager is fed from bluetoothManagerProvider, read eagerly here rather than
      // through a Lazy as in the care map fragments.
      fragment.mapMarkerManager = this.singletonComponent.bluetoothManagerProvider.get();
   }

   /**
    * Empty; nothing to set.
    */
   @Override
   public final void injectPageFragment() {
   }

   @Override
   public final void injectPcapList(PcapListFragment fragment) {
      // Needs the same Context cast as the other Context-taking presenters, failing with
      // ClassCastException on a non-Context value.
      fragment.presenter = new PcapListPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.preferenceStoreProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.settingsManagerProvider.get());
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
   }

   @Override
   public final void injectPcapMenu(PcapMenuDialogFragment fragment) {
      // The menu presenter's three inputs are fetched now; the fragment also gets a colorManager.
      fragment.presenter = new PcapMenuPresenter(this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get());
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectPcapSettings(PcapSettingsFragment fragment) {
      // The settings presenter depends on the notification repository alone.
      fragment.presenter = new PcapSettingsPresenter(this.singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public final void injectPcapUpload(PcapUploadDialog dialog) {
      // The upload presenter depends on the pcap store alone.
      dialog.presenter = new PcapUploadPresenter(this.singletonComponent.pcapStoreProvider.get());
   }

   /**
    * Injects MiviTorLandingFragment; its presenter takes the same auth and metrics inputs as the
    * one built in injectPhysicianInfo.
    */
   @Override
   public final void injectPhysician(MiviTorLandingFragment fragment) {
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.presenter = new MiviTorLandingPresenter(this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.metricsRepositoryProvider.get());
   }

   @Override
   public final void injectPhysicianInfo(PhysicianInfoFragment fragment) {
      fragment.physicianInfoPresenter = new PhysicianInfoPresenter(this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.metricsRepositoryProvider.get());
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
   }

   @Override
   public final void injectMiviTor(MiviTorFragment fragment) {
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.mapMarkerManager = this.singletonComponent.bluetoothManagerProvider.get();
      // The search presenter takes eight eager inputs; mapMarkerManager above reads the same
      // bluetoothManagerProvider as the network map.
      fragment.searchPresenter = new MiviTorPresenter(this.singletonComponent.deviceRepositoryProvider.get(), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.googleSyncerProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.metricsRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get(), this.singletonComponent.pcapSessionProvider.get());
   }

   @Override
   public final void injectPlacePanel(PlacePanelFragment fragment) {
      // The pcap aggregator is the only lazy input, so it is not obtained until the presenter
      // first asks its Lazy.
      fragment.placePanelPresenter = new PlacePanelPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), DoubleCheck.lazy(this.singletonComponent.pcapAggregatorProvider));
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   @Override
   public final void injectPlaceSearch(PlaceSearchFragment fragment) {
      fragment.presenter = new PlaceSearchPresenter(this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public final void injectPracticeLocation(PracticeLocationsFragment fragment) {
      // Of the six inputs only the Context needs a cast; none is lazy.
      fragment.practiceLocationPresenter = new PracticeLocationPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.metricsRepositoryProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get());
      fragment.actionHandler = this.singletonComponent.dataCollectorProvider.get();
   }

   /**
    * Injects QuickStartFragment; sharedPreferences receives preferencesProvider's value, the
    * provider that ends several presenter argument lists above.
    */
   @Override
   public final void injectSettings(QuickStartFragment fragment) {
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
      fragment.sharedPreferences = this.singletonComponent.preferencesProvider.get();
   }

   @Override
   public final void injectSiteFilter(SiteFilterFragment fragment) {
      // Unlike the other filter presenters, this one takes Context, the sync coordinator and the
      // notification repository rather than the metrics repository.
      fragment.presenter = new SiteFilterPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.syncCoordinatorProvider.get(), this.singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public final void injectSortSheet(SortSheetFragment fragment) {
      // The color manager is resolved but not assigned to the fragment.
      ColorManager colorManager = this.singletonComponent.networkClientProvider.get();
      // Throws NullPointerException when fragment is null; otherwise the method returns without
      // changing the fragment.
      Objects.requireNonNull(fragment);
   }

   @Override
   public final void injectSpecialtyFilter(SpecialtyFilterFragment fragment) {
      fragment.presenter = new SpecialtyFilterPresenter(this.singletonComponent.metricsRepositoryProvider.get());
   }

   @Override
   public final void injectSpotParking(SpotParkingFragment fragment) {
      // The inputs match injectNorbeVik's list minus the preference store.
      fragment.presenter = new SpotParkingPresenter((Context) this.singletonComponent.contextProvider.get(), this.singletonComponent.authRepositoryProvider.get(), this.singletonComponent.permissionsRepositoryProvider.get(), this.singletonComponent.manifestRepositoryProvider.get(), this.singletonComponent.locationRepositoryProvider.get(), this.singletonComponent.pcapStoreProvider.get(), this.singletonComponent.notificationRepositoryProvider.get(), this.singletonComponent.resultCacheProvider.get(), this.singletonComponent.settingsManagerProvider.get(), this.singletonComponent.preferencesProvider.get());
      fragment.colorManager = this.singletonComponent.networkClientProvider.get();
   }

   /**
    * Empty; nothing to set.
    */
   @Override
   public final void injectTabFragment() {
   }

   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns whatever the view-model component returns for this call.
      return this.viewModelComponent.getHiltInternalFactoryFactory();
   }
}
