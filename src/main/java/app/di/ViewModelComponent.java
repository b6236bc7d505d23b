/*
 * Injects the fields of each screen activity. Every inject method first runs injectBaseActivity,
 * then sets that screen's own fields, taking each dependency from a provider on
 * singletonComponent. The three fields set in the constructor are the only state.
 * activityComponent is not used for injection; it is handed, together with this component, to the
 * view model, fragment and view builders. Those builder methods and getHiltInternalFactoryFactory
 * create new objects on every call, and nothing here is cached.
 */
package app.di;

import android.app.Activity;

import com.prinelio.client.ehr.EHRLoginBaseActivity;
import com.prinelio.client.ehr.EHRLoginBasePresenter;
import com.prinelio.client.ui.about.AboutActivity;
import com.prinelio.client.ui.about.ClientSettingsActivity;
import com.prinelio.client.ui.appointment.AppointmentActivity;
import com.prinelio.client.ui.appointment.AppointmentPresenter;
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity;
import com.prinelio.client.ui.availability.details.AvailabilityDetailPresenter;
import com.prinelio.client.ui.availability.network.AvailabilityActivity;
import com.prinelio.client.ui.availability.network.AvailabilityActivityPresenter;
import com.prinelio.client.ui.base.BaseActivity;
import com.prinelio.client.ui.care.CareActivity;
import com.prinelio.client.ui.debug.DebugActivity;
import com.prinelio.client.ui.debug.search.SearchDebugActivity;
import com.prinelio.client.ui.debug.search.SearchDebugPresenter;
import com.prinelio.client.ui.error.ErrorActivity;
import com.prinelio.client.ui.main.MainActivity;
import com.prinelio.client.ui.main.MainPresenter;
import com.prinelio.client.ui.media.MediaActivity;
import com.prinelio.client.ui.nav.NorbeVikActivity;
import com.prinelio.client.ui.parking.level.LevelParkingActivity;
import com.prinelio.client.ui.parking.level.LevelParkingPresenter;
import com.prinelio.client.ui.parking.spot.SpotParkingActivity;
import com.prinelio.client.ui.providers.ProviderSearchActivity;
import com.prinelio.client.ui.providers.detail.TorbeTecActivity;
import com.prinelio.client.ui.providers.detail.TorbeTecPresenter;
import com.prinelio.client.ui.providers.detail.attribute.PhysicianAttributeListActivity;
import com.prinelio.client.ui.routepreview.RoutePreviewActivity;
import com.prinelio.client.ui.startup.DeepLinkActivity;
import com.prinelio.client.ui.startup.StartupActivity;
import com.prinelio.client.ui.startup.StartupPresenter;
import com.prinelio.client.ui.webview.WebViewActivity;
import com.prinelio.client.ui.webview.WebViewPresenter;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

/**
 * The activity component: injects each activity's fields from the singleton component (presenters
 * are built new for every activity) and builds the fragment and view components under it.
 */
public final class ViewModelComponent extends SingletonComponentBase implements dagger.hilt.android.components.ActivityComponent {
   /**
    * Every provider, and createBaseActivityPresenter, used by the inject methods comes from here.
    */
   public final AppComponent singletonComponent;
   /**
    * Only passed on to ViewModelBuilder, FragmentBuilder and ViewBuilder.
    */
   public final ActivityComponent activityComponent;
   /**
    * The Activity this component was created for. AppointmentPresenter and StartupPresenter are
    * built with this field, not with the activity handed to their inject method.
    */
   public final Activity activity;

   public ViewModelComponent(AppComponent singletonComponent, ActivityComponent activityComponent, Activity activity) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.activity = activity;
   }

   /** The fields every BaseActivity reads from onCreate on. */
   public final void injectBaseActivity(BaseActivity activity) {
      // Each inject method here calls this first, so these four fields are set before any
      // screen-specific field.
      activity.colorManager = singletonComponent.networkClientProvider.get();
      // A method call on singletonComponent rather than a provider get, made once for each
      // activity injected.
      activity.baseActivityPresenter = singletonComponent.createBaseActivityPresenter();
      activity.actionHandler = singletonComponent.dataCollectorProvider.get();
      activity.ehrManager = singletonComponent.clockProvider.get();
   }

   @Override
   public void injectEHRLoginBaseActivity(EHRLoginBaseActivity activity) {
      injectBaseActivity(activity);
      // clockProvider is read here and again in injectBaseActivity. The presenter and the
      // activity's field therefore come from two separate gets on that provider.
      activity.presenter = new EHRLoginBasePresenter(singletonComponent.dispatchersProvider.get(), singletonComponent.clockProvider.get(), singletonComponent.preferencesProvider.get());
   }

   @Override
   public void injectAboutActivity(AboutActivity activity) {
      // Only the base fields are set. The same holds for every inject method below whose body is
      // this single call.
      injectBaseActivity(activity);
   }

   @Override
   public void injectClientSettingsActivity(ClientSettingsActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectAppointmentActivity(AppointmentActivity activity) {
      injectBaseActivity(activity);
      activity.appointmentPresenter = new AppointmentPresenter(this.activity, singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public void injectAvailabilityDetailActivity(AvailabilityDetailActivity activity) {
      injectBaseActivity(activity);
      // AvailabilityDetailPresenter and AvailabilityActivityPresenter both take
      // accountSyncerProvider, so a change to what it provides reaches both screens.
      activity.presenter = new AvailabilityDetailPresenter(singletonComponent.accountSyncerProvider.get(), singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public void injectAvailabilityActivity(AvailabilityActivity activity) {
      injectBaseActivity(activity);
      activity.presenter = new AvailabilityActivityPresenter(singletonComponent.accountSyncerProvider.get(), singletonComponent.pcapSourceProvider.get(), singletonComponent.permissionsRepositoryProvider.get());
   }

   @Override
   public void injectCareActivity(CareActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectDebugActivity(DebugActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectErrorActivity(ErrorActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectMainActivity(MainActivity activity) {
      injectBaseActivity(activity);
      // Five providers are read in this order. preferencesProvider is also read for the EHR login
      // and startup presenters.
      activity.mainPresenter = new MainPresenter(singletonComponent.deviceRepositoryProvider.get(), singletonComponent.permissionsRepositoryProvider.get(), singletonComponent.profileRepositoryProvider.get(), singletonComponent.locationRepositoryProvider.get(), singletonComponent.preferencesProvider.get());
   }

   @Override
   public void injectMediaActivity(MediaActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectProviderSearchActivity(ProviderSearchActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectTorbeTecActivity(TorbeTecActivity activity) {
      injectBaseActivity(activity);
      // TorbeTecPresenter is the only reader of authRepositoryProvider and
      // metricsRepositoryProvider here.
      activity.torbeTecPresenter = new TorbeTecPresenter(singletonComponent.authRepositoryProvider.get(), singletonComponent.metricsRepositoryProvider.get());
   }

   @Override
   public void injectPhysicianAttributeListActivity(PhysicianAttributeListActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectDeepLinkActivity(DeepLinkActivity activity) {
      // DeepLinkActivity is injected as a StartupActivity. It gets the base fields,
      // sharedPreferences and a StartupPresenter, and nothing of its own.
      injectStartupActivity(activity);
   }

   @Override
   public void injectStartupActivity(StartupActivity activity) {
      injectBaseActivity(activity);
      // preferencesProvider is read twice in this method: once for this field and once for the
      // presenter.
      activity.sharedPreferences = singletonComponent.preferencesProvider.get();
      activity.startupPresenter = new StartupPresenter(this.activity, singletonComponent.clockProvider.get(), singletonComponent.manifestRepositoryProvider.get(), singletonComponent.preferencesProvider.get());
   }

   @Override
   public void injectWebViewActivity(WebViewActivity activity) {
      injectBaseActivity(activity);
      // preferenceStoreProvider and settingsManagerProvider feed only WebViewPresenter; both are
      // distinct from preferencesProvider.
      activity.webViewPresenter = new WebViewPresenter(singletonComponent.preferenceStoreProvider.get(), singletonComponent.settingsManagerProvider.get());
   }

   @Override
   public void injectNorbeVikActivity(NorbeVikActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectLevelParkingActivity(LevelParkingActivity activity) {
      injectBaseActivity(activity);
      // LevelParkingPresenter is the only presenter here built from resultCacheProvider.
      activity.levelParkingPresenter = new LevelParkingPresenter(singletonComponent.permissionsRepositoryProvider.get(), singletonComponent.resultCacheProvider.get(), singletonComponent.locationRepositoryProvider.get(), singletonComponent.notificationRepositoryProvider.get());
   }

   @Override
   public void injectSpotParkingActivity(SpotParkingActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectRoutePreviewActivity(RoutePreviewActivity activity) {
      injectBaseActivity(activity);
   }

   @Override
   public void injectSearchDebugActivity(SearchDebugActivity activity) {
      injectBaseActivity(activity);
      // Takes only pcapSessionProvider. pcapSourceProvider, used by AvailabilityActivityPresenter,
      // is a different provider.
      activity.presenter = new SearchDebugPresenter(singletonComponent.pcapSessionProvider.get());
   }

   /**
    * The view models the view model component (ViewModelFactory) provides, by class name; any other
    * class goes to the activity's default factory.
    */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Sized for the eight class names put below.
      MapBuilder<String, Boolean> keys = MapBuilder.newMapBuilder(8);
      // Keys are fully qualified class names. A view model is served by the view model component
      // only if its name matches an entry exactly, so renaming or moving one of these classes
      // needs its string changed too.
      keys.put("com.prinelio.client.ui.about.AboutViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.care.map.CareNearYouMapViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.debug.data.ChangeDataViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.about.ClientSettingsViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.care.list.FindCareListViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.care.map.FindCareMapViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.care.list.FindCareTabViewModel", Boolean.TRUE);
      keys.put("com.prinelio.client.ui.routepreview.RoutePreviewViewModel", Boolean.TRUE);
      // LazyClassKeyMap wraps the built map so lookups go by class name. A new ViewModelBuilder
      // over singletonComponent and activityComponent builds the component for each listed view
      // model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys.build()), new ViewModelBuilder(singletonComponent, activityComponent));
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this, so every fragment component built from it hangs under this activity's
      // component. A new builder is returned on each call.
      return new FragmentBuilder(singletonComponent, activityComponent, this);
   }

   @Override
   public ViewComponentBuilder viewComponentBuilder() {
      // Same parents as the fragment builder; a new ViewBuilder is returned on each call.
      return new ViewBuilder(singletonComponent, activityComponent, this);
   }
}
