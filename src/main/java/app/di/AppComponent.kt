/*
 * Builds and hands out the application-wide object graph: each provider field pairs a numeric id
 * with the case of ServiceProvider.get that constructs a value of that field's type, pulling its
 * dependencies from other fields of the same component. Fields wrapped in SingleCheck keep the
 * first instance they create, and DoubleCheck.lazy wrappers put off building a dependency until
 * its first get(). injectApplication fills the GZApplication's fields and installs a WorkManager
 * worker factory keyed by worker class name, while the override getters expose selected instances
 * to code holding the component. Most repositories read a DAO from the Room database and also take
 * the AppConfigStore, so building one of them first builds those.
 */
package app.di

import analytics.FileDebugTree
import analytics.PreferenceComponent
import android.content.Context
import android.content.SharedPreferences
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.AppConfigStore
import app.cache.ColorCache
import app.cache.ConfigCache
import app.cache.CuratedListCache
import app.cache.DashboardCardRepository
import app.cache.DirectionsRepository
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import app.cache.ExplorePanelFileCache
import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.LocationRepository2
import app.cache.MapParkingFinder
import app.cache.MenuCache
import app.cache.NavBarCache
import app.cache.ParkingStore
import app.cache.PcapManager
import app.cache.PhysicianRepository
import app.cache.PlaceRepository
import app.cache.PushRegistrationManager
import app.cache.SearchRepository
import app.cache.TypeAheadCache
import app.cache.VersionChecker
import app.clicklisteners.ContextChecker
import ui.color.ColorManager
import com.prinelio.client.app.GZAppPresenter
import com.prinelio.client.app.GZApplication
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.data.room.AppDatabase
import com.prinelio.client.data.room.DatabaseOpenCallback
import com.prinelio.client.data.worker.DataDownloadWorker
import com.prinelio.client.data.worker.LogUploadWorker
import com.prinelio.client.data.worker.PushRegistrationWorker
import com.prinelio.client.data.worker.pcap.PcapRegistrationWorker
import com.prinelio.client.data.worker.pcap.PcapUploadWorker
import com.prinelio.client.ui.base.BaseActivityPresenter
import app.concurrency.DispatcherProvider
import app.concurrency.Dispatchers
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.SingleCheck
import app.place.db.ConfigDao
import app.datasource.AccessTokenManager
import app.datasource.GozioDataService
import deeplink.DeepLinkHandler
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.map.marker.MarkerIconFactory
import network.api.PcapApi
import network.ApiClients
import org.greenrobot.eventbus.EventBus
import app.places2.PlaceDetailProvider
import app.polling.AvailabilityPollingHelper
import app.polling.BannerPollingHelper
import app.polling.PollingHelper
import app.polling.PollingHelperList
import app.polling.WaitTimesDataSource
import app.polling.WaitTimesRepository
import providers.ScopedProviders

/**
 * Holds every provider field for the application; appModule is the source of the Context returned
 * by case 5, and the overrides satisfy ActivityComponentBase by delegating to the fields below.
 */
class AppComponent(val appModule: ApplicationContextModule) : ActivityComponentBase() {

  /**
   * Returns this component; the child builders in retainedComponentBuilder and
   * serviceComponentBuilder receive it through this property.
   */
  val self: AppComponent get() = this

  /**
   * Case 1 builds a DispatcherProvider; SingleCheck keeps that first instance, so cases 0, 15, 39
   * and injectApplication all share one Dispatchers.
   */
  @JvmField
  val dispatchersProvider: Provider<Dispatchers> = SingleCheck.provider(ServiceProvider(this, 1))

  /**
   * Backed by id 0, which builds a SupervisorJob scope; LocationRepository (case 17) and
   * WaitTimesRepository (case 47) receive it.
   */
  @JvmField
  val coroutineScopeProvider: Provider<CoroutineScope> = ScopedProviders.provider(this, 0)

  /**
   * Not wrapped in any caching provider, so each get() runs case 5 again, which asks appModule for
   * the application Context.
   */
  @JvmField
  val contextProvider = ServiceProvider<Context>(this, 5)

  /**
   * Id 6 builds the Room database; every DAO read in ServiceProvider and provideRecordDao calls
   * get() here, so if this provider kept no instance each read would build another database
   * through buildDatabase.
   */
  @JvmField
  val databaseProvider: Provider<AppDatabase> = ScopedProviders.provider(this, 6)

  /**
   * Case 9 opens the SharedPreferences; SingleCheck keeps the first one, and it is shared by
   * EnvironmentPrefs, AppConfigStore and many repositories.
   */
  @JvmField
  val preferencesProvider: Provider<SharedPreferences> =
  SingleCheck.provider(ServiceProvider<SharedPreferences>(this, 9))

  /**
   * Id 8 wraps the SharedPreferences in EnvironmentPrefs; the value is also exposed through
   * appInfo.
   */
  @JvmField
  val preferenceStoreProvider: Provider<EnvironmentPrefs> = ScopedProviders.provider(this, 8)

  /**
   * Case 7 builds the AppConfigStore that nearly every repository takes as its settingsManager;
   * SingleCheck keeps one instance, also exposed as feed.
   */
  @JvmField
  val settingsManagerProvider: Provider<AppConfigStore> =
  SingleCheck.provider(ServiceProvider<AppConfigStore>(this, 7))

  /**
   * Id 4 builds ColorCache; ColorManager (case 3) and ManifestRepository (case 22) receive it only
   * as a Lazy.
   */
  @JvmField
  val localRepositoryProvider: Provider<ColorCache> = ScopedProviders.provider(this, 4)

  /**
   * Case 3 builds the ColorManager held under this name; DeepLinkHandler, MarkerIconFactory, the
   * application's dataProvider and the colorManager getter all draw from it.
   */
  @JvmField
  val networkClientProvider: Provider<ColorManager> =
  SingleCheck.provider(ServiceProvider<ColorManager>(this, 3))

  /**
   * Id 10 builds PreferenceComponent from the Context; injectApplication gets it eagerly for
   * dynamicFeatureManager.
   */
  @JvmField
  val connectivityProvider: Provider<PreferenceComponent> = ScopedProviders.provider(this, 10)

  /**
   * Id 11 builds ContextChecker with no dependencies; it is returned by provideViewModel and
   * handed to DeepLinkHandler and the app presenter.
   */
  @JvmField
  val clockProvider: Provider<ContextChecker> = ScopedProviders.provider(this, 11)

  /**
   * Id 12 builds NavBarCache; DeepLinkHandler takes it directly and ManifestRepository lazily.
   */
  @JvmField
  val profileRepositoryProvider: Provider<NavBarCache> = ScopedProviders.provider(this, 12)

  /**
   * Id 13 builds PlaceRepository, the most widely shared repository here: cases 2, 14, 15, 17, 20,
   * 22 and 44 plus both presenters use it.
   */
  @JvmField
  val notificationRepositoryProvider: Provider<PlaceRepository> = ScopedProviders.provider(this, 13)

  /**
   * Id 16 builds PhysicianRepository, consumed by FavoritesStore, ManifestRepository and the app
   * presenter.
   */
  @JvmField
  val metricsRepositoryProvider: Provider<PhysicianRepository> = ScopedProviders.provider(this, 16)

  /**
   * Id 15 builds FavoritesStore; PlaceDetailProvider and ManifestRepository take it as a Lazy.
   */
  @JvmField
  val authRepositoryProvider: Provider<FavoritesStore> = ScopedProviders.provider(this, 15)

  /**
   * Id 18 builds ConfigCache over the config DAO from provideRecordDao; exposed as careRepository.
   */
  @JvmField
  val deviceRepositoryProvider: Provider<ConfigCache> = ScopedProviders.provider(this, 18)

  /**
   * Id 17 builds LocationRepository; exposed as locationProvider and used by cases 14, 19, 36 and
   * 44.
   */
  @JvmField
  val permissionsRepositoryProvider: Provider<LocationRepository> = ScopedProviders.provider(this, 17)

  /**
   * Id 19 builds ParkingStore, which itself needs the LocationRepository from id 17.
   */
  @JvmField
  val locationRepositoryProvider: Provider<ParkingStore> = ScopedProviders.provider(this, 19)

  /**
   * Id 20 builds MapParkingFinder from EnvironmentPrefs and PlaceRepository.
   */
  @JvmField
  val resultCacheProvider: Provider<MapParkingFinder> = ScopedProviders.provider(this, 20)

  /**
   * Id 14 builds PlaceDetailProvider; DeepLinkHandler needs it, so building a DeepLinkHandler also
   * builds this provider's eager dependencies.
   */
  @JvmField
  val syncCoordinatorProvider: Provider<PlaceDetailProvider> = ScopedProviders.provider(this, 14)

  /**
   * Id 2 builds DeepLinkHandler; exposed as navigator and given to the application as
   * actionHandler.
   */
  @JvmField
  val dataCollectorProvider: Provider<DeepLinkHandler> = ScopedProviders.provider(this, 2)

  /**
   * Id 21 builds FileDebugTree; PcapUploadWorker creation reads it each time a worker is made.
   */
  @JvmField
  val wifiMonitorProvider: Provider<FileDebugTree> = ScopedProviders.provider(this, 21)

  /**
   * Id 24 builds ApiClients; cases 23, 42 and 49 and provideNavisApiService each read one API
   * property off it.
   */
  @JvmField
  val restClientProvider: Provider<ApiClients> = ScopedProviders.provider(this, 24)

  /**
   * Not wrapped, so each get() runs case 23 and reads the service property of the ApiClients
   * again; consumers that take it as a Lazy cache it only within their own wrapper.
   */
  @JvmField
  val gzApiServiceProvider = ServiceProvider<GozioDataService>(this, 23)

  /**
   * Id 25 builds CuratedListCache, consumed lazily by ManifestRepository.
   */
  @JvmField
  val activityRepositoryProvider: Provider<CuratedListCache> = ScopedProviders.provider(this, 25)

  /**
   * Id 26 builds DashboardCardRepository; ManifestRepository and getCardStateStore use it.
   */
  @JvmField
  val sessionRepositoryProvider: Provider<DashboardCardRepository> =
  ScopedProviders.provider(this, 26)

  /**
   * Id 28 builds AccessTokenManager; exposed as tokenRepository and given lazily to
   * EnvironmentRepository.
   */
  @JvmField
  val authInterceptorProvider: Provider<AccessTokenManager> = ScopedProviders.provider(this, 28)

  /**
   * Id 27 builds EnvironmentRepository, which cases 36 to 40, 43 to 45, 47 and 48 depend on.
   */
  @JvmField
  val userRepositoryProvider: Provider<EnvironmentRepository> = ScopedProviders.provider(this, 27)

  /**
   * Case 29 returns EventBus.getDefault(), the library's process-wide instance; SingleCheck only
   * caches that same reference.
   */
  @JvmField
  val analyticsProvider: Provider<EventBus> = SingleCheck.provider(ServiceProvider<EventBus>(this, 29))

  /**
   * Id 30 builds ExplorePanelFileCache, consumed lazily by ManifestRepository.
   */
  @JvmField
  val tokenRepositoryProvider: Provider<ExplorePanelFileCache> = ScopedProviders.provider(this, 30)

  /**
   * Id 31 builds MarkerIconFactory from the Context and ColorManager; exposed as iconFactory.
   */
  @JvmField
  val bluetoothManagerProvider: Provider<MarkerIconFactory> = ScopedProviders.provider(this, 31)

  /**
   * Id 32 builds MenuCache, consumed lazily by ManifestRepository.
   */
  @JvmField
  val sensorRepositoryProvider: Provider<MenuCache> = ScopedProviders.provider(this, 32)

  /**
   * Not wrapped, so a direct get() (as in PushRegistrationWorker creation) builds a new
   * PushRegistrationManager each time; the Lazy wrappers in injectApplication and case 22 each
   * hold their own.
   */
  @JvmField
  val pushManagerProvider = ServiceProvider<PushRegistrationManager>(this, 33)

  /**
   * Id 34 builds TypeAheadCache, consumed lazily by ManifestRepository and the app presenter.
   */
  @JvmField
  val reminderRepositoryProvider: Provider<TypeAheadCache> = ScopedProviders.provider(this, 34)

  /**
   * Id 22 builds ManifestRepository; DataDownloadWorker, both presenters and the app presenter
   * depend on it.
   */
  @JvmField
  val manifestRepositoryProvider: Provider<ManifestRepository> = ScopedProviders.provider(this, 22)

  /**
   * Ids 36, 37 and 38 build the three polling helpers that PollingHelperList (id 35) combines.
   */
  @JvmField
  val pcapSourceProvider: Provider<AvailabilityPollingHelper> = ScopedProviders.provider(this, 36)

  @JvmField
  val pcapSinkProvider: Provider<BannerPollingHelper> = ScopedProviders.provider(this, 37)

  @JvmField
  val pcapMetaProvider: Provider<WaitTimesDataSource> = ScopedProviders.provider(this, 38)

  /**
   * Id 35 builds PollingHelperList, so getting it builds all three helpers above.
   */
  @JvmField
  val pcapProcessorProvider: Provider<PollingHelperList> = ScopedProviders.provider(this, 35)

  /**
   * Id 39 builds SearchRepository, handed lazily to the app presenter.
   */
  @JvmField
  val pcapSessionProvider: Provider<SearchRepository> = ScopedProviders.provider(this, 39)

  /**
   * Not wrapped; each get() runs case 40 and builds a new VersionChecker, and the app presenter
   * receives it only as a Lazy.
   */
  @JvmField
  val syncManagerProvider = ServiceProvider<VersionChecker>(this, 40)

  /**
   * The five worker factory fields hold one factory object each via SingleCheck, but the factory
   * resolves its worker's dependencies on every create() call.
   */
  val dataDownloadWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
  SingleCheck.provider(ServiceProvider(this, 41))

  val logUploadWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
  SingleCheck.provider(ServiceProvider(this, 42))

  /**
   * Id 44 builds PcapManager; returned by pcapRepository() and read again each time a
   * PcapRegistrationWorker is created.
   */
  @JvmField
  val pcapStoreProvider: Provider<PcapManager> = ScopedProviders.provider(this, 44)

  val pcapRegistrationWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
  SingleCheck.provider(ServiceProvider(this, 43))

  val pcapUploadWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
  SingleCheck.provider(ServiceProvider(this, 45))

  val pushRegistrationWorkerFactory: Provider<WorkerAssistedFactory<out ListenableWorker>> =
  SingleCheck.provider(ServiceProvider(this, 46))

  /**
   * Id 47 builds WaitTimesRepository with a Lazy service and EnvironmentRepository; exposed as
   * careLoader.
   */
  @JvmField
  val pcapAggregatorProvider: Provider<WaitTimesRepository> = ScopedProviders.provider(this, 47)

  /**
   * Id 48 builds LocationRepository2 from the data service and EnvironmentRepository.
   */
  @JvmField
  val accountSyncerProvider: Provider<LocationRepository2> = ScopedProviders.provider(this, 48)

  /**
   * Id 49 builds DirectionsRepository from the maps API of ApiClients.
   */
  @JvmField
  val googleSyncerProvider: Provider<DirectionsRepository> = ScopedProviders.provider(this, 49)

  /**
   * Fills the application's fields and installs its worker factory; GZApplication must not read
   * these fields before this call returns.
   */
  override fun injectApplication(application: GZApplication) {
    // Every dependency except Dispatchers is passed as a Lazy, so creating the presenter builds
    // only the DispatcherProvider and defers the rest until the presenter first calls get() on
    // each one.
    val gZAppPresenter = GZAppPresenter(DoubleCheck.lazy(coroutineScopeProvider),
        DoubleCheck.lazy(dataCollectorProvider), DoubleCheck.lazy(deviceRepositoryProvider),
        dispatchersProvider.get(), DoubleCheck.lazy(connectivityProvider),
        DoubleCheck.lazy(clockProvider), DoubleCheck.lazy(preferenceStoreProvider),
        DoubleCheck.lazy(authRepositoryProvider), DoubleCheck.lazy(permissionsRepositoryProvider),
        DoubleCheck.lazy(wifiMonitorProvider), DoubleCheck.lazy(manifestRepositoryProvider),
        DoubleCheck.lazy(locationRepositoryProvider), DoubleCheck.lazy(metricsRepositoryProvider),
        DoubleCheck.lazy(pcapProcessorProvider), DoubleCheck.lazy(pushManagerProvider),
        DoubleCheck.lazy(resultCacheProvider), DoubleCheck.lazy(pcapSessionProvider),
        DoubleCheck.lazy(settingsManagerProvider), DoubleCheck.lazy(preferencesProvider),
        DoubleCheck.lazy(reminderRepositoryProvider), DoubleCheck.lazy(syncManagerProvider))
    application.run { appPresenter = gZAppPresenter }
    // This is a separate Lazy from the one given to the presenter; whether both resolve to the
    // same DeepLinkHandler depends on dataCollectorProvider, not on the wrappers.
    application.run { actionHandler = DoubleCheck.lazy(dataCollectorProvider) }
    application.run { dataProvider = DoubleCheck.lazy(networkClientProvider) }
    // Unlike its neighbours this field gets the instance eagerly, so PreferenceComponent and its
    // Context are built during injection.
    application.run { dynamicFeatureManager = connectivityProvider.get() }
    application.run { ehrManager = DoubleCheck.lazy(clockProvider) }
    application.run { sharedPreferences = DoubleCheck.lazy(preferencesProvider) }
    // Capacity 5 matches the five entries put below; keys must equal each worker's fully qualified
    // class name, since that is the string WorkManager hands the worker factory when it asks for a
    // worker.
    val builder = MapBuilder.newMapBuilder<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(5)
    builder.put("com.prinelio.client.data.worker.DataDownloadWorker", dataDownloadWorkerFactory)
    builder.put("com.prinelio.client.data.worker.LogUploadWorker", logUploadWorkerFactory)
    builder.put("com.prinelio.client.data.worker.pcap.PcapRegistrationWorker",
        pcapRegistrationWorkerFactory)
    builder.put("com.prinelio.client.data.worker.pcap.PcapUploadWorker", pcapUploadWorkerFactory)
    builder.put("com.prinelio.client.data.worker.PushRegistrationWorker",
        pushRegistrationWorkerFactory)
    // The built map is read-only, so adding a worker means adding a put here and a matching
    // factory case.
    val map = builder.build()
    application.run { workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map) }
  }

  /**
   * Each getter below calls get() on every access; repeated reads return the same object only when
   * the backing provider caches, as SingleCheck does here.
   */
  override val colorManager: ColorManager get() = networkClientProvider.get()

  override val feed: AppConfigStore get() = settingsManagerProvider.get()

  /**
   * Delegates to the id 44 provider, so the first call builds PcapManager with its API service and
   * repositories.
   */
  override fun pcapRepository(): PcapManager = pcapStoreProvider.get()

  override fun getCardStateStore(): DashboardCardRepository = sessionRepositoryProvider.get()

  override fun provideViewModel(): ContextChecker = clockProvider.get()

  override val navigator: DeepLinkHandler get() = dataCollectorProvider.get()

  override val iconFactory: MarkerIconFactory get() = bluetoothManagerProvider.get()

  override val placeRepository: PlaceRepository get() = notificationRepositoryProvider.get()

  override val tokenRepository: AccessTokenManager get() = authInterceptorProvider.get()

  /**
   * Returns an empty set, so nothing is bound for this option and readers see no Boolean at all.
   */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

  override val locationProvider: LocationRepository get() = permissionsRepositoryProvider.get()

  override val careLoader: WaitTimesRepository get() = pcapAggregatorProvider.get()

  override val careRepository: ConfigCache get() = deviceRepositoryProvider.get()

  /**
   * Builds a new ActivityBuilder on each call, handing it this component.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityBuilder(self)

  override val appInfo: EnvironmentPrefs get() = preferenceStoreProvider.get()

  /**
   * Builds a new InjectorBindingImpl on each call, handing it this component.
   */
  override fun serviceComponentBuilder(): ServiceComponentBuilder = InjectorBindingImpl(self)

  /**
   * Not cached: every call builds a new BaseActivityPresenter, and its eight dependencies are
   * resolved eagerly, so the first call can build the database, preferences and several
   * repositories.
   */
  fun createBaseActivityPresenter(): BaseActivityPresenter {
    return BaseActivityPresenter(analyticsProvider.get(), permissionsRepositoryProvider.get(),
        preferencesProvider.get(), settingsManagerProvider.get(),
        locationRepositoryProvider.get(), resultCacheProvider.get(),
        manifestRepositoryProvider.get(), notificationRepositoryProvider.get())
  }

  /** Creates the binding selected by [providerId]. */
  class ServiceProvider<T> constructor(
    val component: AppComponent,
    val providerId: Int
  ) : Provider<T> {

    /**
     * Builds a new instance for providerId on each call; any reuse comes from the SingleCheck,
     * DoubleCheck or ScopedProviders wrapper around this provider. The cast to T is unchecked, so
     * an id whose case returns another type fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      // Cases may call other providers of the same component, so resolving one id can recursively
      // resolve many others; for example id 2 reaches ids 3, 4, 10, 11, 12, 13, 14 and 7.
      when (providerId) {
        // Combines a fresh SupervisorJob with the default dispatcher; with a SupervisorJob a
        // failing child coroutine does not cancel its siblings or the scope itself.
        0 -> {
          val current = component.dispatchersProvider.get()
          val job = SupervisorJob()
          val dispatcher = current.getDefaultDispatcher()
          return CoroutineScope(job + dispatcher) as T
        }

        1 -> {
          return DispatcherProvider() as T
        }

        // Only preferenceStoreProvider is taken as a Lazy; the other seven dependencies are built
        // before the DeepLinkHandler constructor runs.
        2 -> {
          val networkClient = component.networkClientProvider.get()
          val connectivity = component.connectivityProvider.get()
          val clock = component.clockProvider.get()
          val avoidTolls = DoubleCheck.lazy(component.preferenceStoreProvider)
          val profileRepository = component.profileRepositoryProvider.get()
          val notificationRepository = component.notificationRepositoryProvider.get()
          val syncCoordinator = component.syncCoordinatorProvider.get()
          val settingsManager = component.settingsManagerProvider.get()
          return DeepLinkHandler(networkClient, connectivity, clock, avoidTolls,
              profileRepository, notificationRepository, syncCoordinator, settingsManager) as T
        }

        // Receives ColorCache lazily, so building ColorManager does not open the database.
        3 -> {
          val sharedPreferences = DoubleCheck.lazy(component.localRepositoryProvider)
          return ColorManager(sharedPreferences) as T
        }

        // The Context is passed as a Lazy while the brand colour DAO is read right away, which
        // builds the database if it does not exist yet.
        4 -> {
          val context = DoubleCheck.lazy(component.contextProvider)
          val dao = component.databaseProvider.get().brandColorDao()
          // Each DAO null check turns a missing DAO into an immediate NullPointerException at
          // build time instead of a failure later inside the repository.
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return ColorCache(context, dao, settingsManager) as T
        }

        // Asks appModule for the application Context; a null result throws rather than handing
        // null to the many classes that take a Context.
        5 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
          if (context == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          return context as T
        }

        // Goes through buildDatabase, which builds a new Room database on every call.
        6 -> {
          val context = component.contextProvider.get()
          return Companion.buildDatabase(context) as T
        }

        // The config DAO comes from provideRecordDao, the same helper ConfigCache uses, while
        // EnvironmentPrefs stays Lazy until AppConfigStore first needs it.
        7 -> {
          val context = component.contextProvider.get()
          val dao = Companion.provideRecordDao(component)
          val environmentPrefsProvider = DoubleCheck.lazy(component.preferenceStoreProvider)
          val preferences = component.preferencesProvider.get()
          return AppConfigStore(context, dao, environmentPrefsProvider, preferences) as T
        }

        8 -> {
          val preferences = component.preferencesProvider.get()
          return EnvironmentPrefs(preferences) as T
        }

        // Mode 0 is Context.MODE_PRIVATE, and the name is the package name plus a fixed suffix;
        // for package com.example.app the file is com.example.app_preferences, the same file
        // PreferenceManager uses for default preferences.
        9 -> {
          val context = component.contextProvider.get()
          val sharedPreferences =
          context.getSharedPreferences(context.packageName + "_preferences", 0)
          if (sharedPreferences == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          return sharedPreferences as T
        }

        10 -> {
          val context = component.contextProvider.get()
          return PreferenceComponent(context) as T
        }

        11 -> {
          return ContextChecker() as T
        }

        12 -> {
          val dao = component.databaseProvider.get().bottomNavBarDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return NavBarCache(dao, settingsManager) as T
        }

        13 -> {
          val context = component.contextProvider.get()
          val dao = component.databaseProvider.get().placeDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManage = component.settingsManagerProvider.get()
          return PlaceRepository(context, dao, settingsManage) as T
        }

        // Favourites and places come in as Lazy wrappers, while LocationRepository, ParkingStore
        // and MapParkingFinder are built right away.
        14 -> {
          val favoritesRepository = DoubleCheck.lazy(component.authRepositoryProvider)
          val authRepository = component.permissionsRepositoryProvider.get()
          val waitTimesRepository = component.locationRepositoryProvider.get()
          val navigationHistoryRepository = DoubleCheck.lazy(component.notificationRepositoryProvider)
          val cardValidator = component.resultCacheProvider.get()
          return PlaceDetailProvider(favoritesRepository, authRepository, waitTimesRepository,
              navigationHistoryRepository, cardValidator) as T
        }

        15 -> {
          val context = component.contextProvider.get()
          val preferences = component.preferencesProvider.get()
          val navigationRepository = component.notificationRepositoryProvider.get()
          val mapRepository = component.metricsRepositoryProvider.get()
          val dispatchers = component.dispatchersProvider.get()
          return FavoritesStore(context, preferences, navigationRepository, mapRepository,
              dispatchers) as T
        }

        16 -> {
          val dao = component.databaseProvider.get().physicianDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return PhysicianRepository(dao, settingsManager) as T
        }

        // LocationRepository is built with the shared coroutine scope from id 0 and six other
        // dependencies, all resolved eagerly.
        17 -> {
          val context = component.contextProvider.get()
          val scope = component.coroutineScopeProvider.get()
          val careRepository = component.deviceRepositoryProvider.get()
          val environmentPrefs = component.preferenceStoreProvider.get()
          val placeRepository = component.notificationRepositoryProvider.get()
          val settingsManager = component.settingsManagerProvider.get()
          val preferences = component.preferencesProvider.get()
          return LocationRepository(context, scope, careRepository, environmentPrefs,
              placeRepository, settingsManager, preferences) as T
        }

        18 -> {
          val dao = Companion.provideRecordDao(component)
          val settingsManager = component.settingsManagerProvider.get()
          return ConfigCache(dao, settingsManager) as T
        }

        19 -> {
          val preferences = component.preferencesProvider.get()
          val context = component.contextProvider.get()
          val permissionsRepository = component.permissionsRepositoryProvider.get()
          return ParkingStore(preferences, context, permissionsRepository) as T
        }

        20 -> {
          val environmentPrefs = component.preferenceStoreProvider.get()
          val placeRepository = component.notificationRepositoryProvider.get()
          return MapParkingFinder(environmentPrefs, placeRepository) as T
        }

        21 -> {
          val context = component.contextProvider.get()
          return FileDebugTree(context) as T
        }

        // Of ManifestRepository's twenty-one arguments only the Context, SharedPreferences and
        // AppConfigStore are resolved here; the other eighteen are Lazy and are built when the
        // repository first calls get() on them.
        22 -> {
          val appService = DoubleCheck.lazy(component.gzApiServiceProvider)
          val colorCache = DoubleCheck.lazy(component.localRepositoryProvider)
          val careRepository = DoubleCheck.lazy(component.deviceRepositoryProvider)
          val context = component.contextProvider.get()
          val activityRepository = DoubleCheck.lazy(component.activityRepositoryProvider)
          val sessionRepository = DoubleCheck.lazy(component.sessionRepositoryProvider)
          val environmentPrefs = DoubleCheck.lazy(component.preferenceStoreProvider)
          val environmentRepository = DoubleCheck.lazy(component.userRepositoryProvider)
          val analytics = DoubleCheck.lazy(component.analyticsProvider)
          val tokenRepository = DoubleCheck.lazy(component.tokenRepositoryProvider)
          val authRepository = DoubleCheck.lazy(component.authRepositoryProvider)
          val iconFactory = DoubleCheck.lazy(component.bluetoothManagerProvider)
          val locationProvider = DoubleCheck.lazy(component.sensorRepositoryProvider)
          val placeRepository = DoubleCheck.lazy(component.profileRepositoryProvider)
          val clock = DoubleCheck.lazy(component.metricsRepositoryProvider)
          val navigator = DoubleCheck.lazy(component.notificationRepositoryProvider)
          val navigationHistoryRepository = DoubleCheck.lazy(component.syncCoordinatorProvider)
          val pushManager = DoubleCheck.lazy(component.pushManagerProvider)
          val preferences = component.preferencesProvider.get()
          val feed = component.settingsManagerProvider.get()
          val locationSearchRepository = DoubleCheck.lazy(component.reminderRepositoryProvider)
          return ManifestRepository(appService, colorCache, careRepository, context,
              activityRepository, sessionRepository, environmentPrefs, environmentRepository,
              analytics, tokenRepository, authRepository, iconFactory, locationProvider,
              placeRepository, clock, navigator, navigationHistoryRepository, pushManager,
              preferences, feed, locationSearchRepository) as T
        }

        // Reads the data service property of ApiClients and throws if it is null, so every
        // consumer of gzApiServiceProvider depends on ApiClients having a value for it.
        23 -> {
          val client = component.restClientProvider.get()
          val service = client.dataApi.value
          if (service == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          return service as T
        }

        24 -> {
          val context = component.contextProvider.get()
          return ApiClients(context) as T
        }

        25 -> {
          val dao = component.databaseProvider.get().curatedDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return CuratedListCache(dao, settingsManager) as T
        }

        26 -> {
          val dao = component.databaseProvider.get().dashboardCardDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return DashboardCardRepository(dao, settingsManager) as T
        }

        27 -> {
          val tokenRepository = DoubleCheck.lazy(component.authInterceptorProvider)
          val service = DoubleCheck.lazy(component.gzApiServiceProvider)
          val dao = component.databaseProvider.get().environmentDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val environmentPrefs = component.preferenceStoreProvider.get()
          val settingsManage = component.settingsManagerProvider.get()
          return EnvironmentRepository(tokenRepository, service, dao, environmentPrefs,
              settingsManage) as T
        }

        28 -> {
          val context = component.contextProvider.get()
          val environmentPrefs = component.preferenceStoreProvider.get()
          return AccessTokenManager(context, environmentPrefs) as T
        }

        // Returns the library's default EventBus rather than constructing one, so code calling
        // EventBus.getDefault() directly talks to the same bus.
        29 -> {
          return EventBus.getDefault() as T
        }

        30 -> {
          val dao = component.databaseProvider.get().explorePanelDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return ExplorePanelFileCache(dao, settingsManager) as T
        }

        31 -> {
          val context = component.contextProvider.get()
          val networkClient = component.networkClientProvider.get()
          return MarkerIconFactory(context, networkClient) as T
        }

        32 -> {
          val dao = component.databaseProvider.get().drawerMenuDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManager = component.settingsManagerProvider.get()
          return MenuCache(dao, settingsManager) as T
        }

        // Built eagerly from the data service, ConfigCache, Context and preferences; a
        // PushRegistrationWorker triggers this case on each creation.
        33 -> {
          val service = component.gzApiServiceProvider.get()
          val repository = component.deviceRepositoryProvider.get()
          val context = component.contextProvider.get()
          val environmentPrefs = component.preferenceStoreProvider.get()
          val preferences = component.preferencesProvider.get()
          return PushRegistrationManager(service, repository, context, environmentPrefs,
              preferences) as T
        }

        34 -> {
          val dao = component.databaseProvider.get().typeAheadSuggestionDao()
          if (dao == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          val settingsManage = component.settingsManagerProvider.get()
          return TypeAheadCache(dao, settingsManage) as T
        }

        // The three helpers are fetched in the order ids 36, 37, 38 and passed positionally to
        // PollingHelperList.
        35 -> {
          val healthMetricsProvider = component.pcapSourceProvider.get()
          val dataProviders = component.pcapSinkProvider.get()
          val compositeCiJobExecutionListener = component.pcapMetaProvider.get()
          return PollingHelperList(healthMetricsProvider, dataProviders,
              compositeCiJobExecutionListener) as T
        }

        // Typed as PollingHelper so sharedPreferencesStash can be set after construction; it is
        // assigned before returning, so callers never see the helper without its AppConfigStore.
        36 -> {
          val service = component.gzApiServiceProvider.get()
          val locationRepository = component.permissionsRepositoryProvider.get()
          val environmentRepository = component.userRepositoryProvider.get()
          val pollingHelper: PollingHelper<*> =
          AvailabilityPollingHelper(service, locationRepository, environmentRepository)
          pollingHelper.sharedPreferencesStash = component.settingsManagerProvider.get()
          return pollingHelper as T
        }

        37 -> {
          val service = component.gzApiServiceProvider.get()
          val environmentRepository = component.userRepositoryProvider.get()
          val pollingHelper: PollingHelper<*> = BannerPollingHelper(service, environmentRepository)
          pollingHelper.sharedPreferencesStash = component.settingsManagerProvider.get()
          return pollingHelper as T
        }

        // Both properties are set after the constructor and before return, so WaitTimesDataSource
        // never leaves this case missing either value.
        38 -> {
          val environmentRepository = component.userRepositoryProvider.get()
          val waitTimesDataSource = WaitTimesDataSource(environmentRepository)
          waitTimesDataSource.sharedPreferencesStash = component.settingsManagerProvider.get()
          waitTimesDataSource.apiService = component.gzApiServiceProvider.get()
          return waitTimesDataSource as T
        }

        39 -> {
          val service = component.gzApiServiceProvider.get()
          val dispatchers = component.dispatchersProvider.get()
          val environmentRepository = component.userRepositoryProvider.get()
          val environmentPrefs = component.preferenceStoreProvider.get()
          return SearchRepository(service, dispatchers, environmentRepository,
              environmentPrefs) as T
        }

        40 -> {
          val service = component.gzApiServiceProvider.get()
          val context = component.contextProvider.get()
          val environmentPrefs = component.preferenceStoreProvider.get()
          val versionChecker = component.userRepositoryProvider.get()
          return VersionChecker(service, context, environmentPrefs, versionChecker) as T
        }

        // The factory object is made once, but each create() fetches ManifestRepository at that
        // moment, when WorkManager asks for a DataDownloadWorker.
        41 -> {
          return (object : WorkerAssistedFactory<ListenableWorker> {

            override fun create(context: Context, params: WorkerParameters): ListenableWorker {
              val repository = component.manifestRepositoryProvider.get()
              return DataDownloadWorker(context, params, repository)
            }
          }) as T
        }

        // The API null check runs inside create(), so a missing service makes worker creation
        // throw rather than factory creation.
        42 -> {
          return (object : WorkerAssistedFactory<ListenableWorker> {

            override fun create(context: Context, params: WorkerParameters): ListenableWorker {
              val client = component.restClientProvider.get()
              val service = client.appCenterApi.value
              if (service == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method")
              }
              val preferenceStash = component.settingsManagerProvider.get()
              return LogUploadWorker(context, params, service, preferenceStash)
            }
          }) as T
        }

        // Each create() resolves the API, EnvironmentRepository and PcapManager anew through their
        // providers.
        43 -> {
          return (object : WorkerAssistedFactory<ListenableWorker> {

            override fun create(context: Context, params: WorkerParameters): ListenableWorker {
              val service = Companion.provideNavisApiService(component)
              val appCenterApi = component.userRepositoryProvider.get()
              val database = component.pcapStoreProvider.get()
              return PcapRegistrationWorker(context, params, service, appCenterApi, database)
            }
          }) as T
        }

        // Built directly rather than through a factory; it shares provideNavisApiService with the
        // two PCAP worker factories.
        44 -> {
          val service = Companion.provideNavisApiService(component)
          val context = component.contextProvider.get()
          val config = component.preferenceStoreProvider.get()
          val environmentRepository = component.userRepositoryProvider.get()
          val locationRepository = component.permissionsRepositoryProvider.get()
          val notificationRepository = component.notificationRepositoryProvider.get()
          val feed = component.settingsManagerProvider.get()
          val preferences = component.preferencesProvider.get()
          return PcapManager(service, context, config, environmentRepository, locationRepository,
              notificationRepository, feed, preferences) as T
        }

        // Each PcapUploadWorker receives the same PCAP API helper result plus
        // EnvironmentRepository and FileDebugTree, fetched at create() time.
        45 -> {
          return (object : WorkerAssistedFactory<ListenableWorker> {

            override fun create(context: Context, params: WorkerParameters): ListenableWorker {
              val service = Companion.provideNavisApiService(component)
              val appCenterApi = component.userRepositoryProvider.get()
              val wifiMonitor = component.wifiMonitorProvider.get()
              return PcapUploadWorker(context, params, service, appCenterApi, wifiMonitor)
            }
          }) as T
        }

        // pushManagerProvider is not wrapped, so each PushRegistrationWorker gets a newly built
        // PushRegistrationManager.
        46 -> {
          return (object : WorkerAssistedFactory<ListenableWorker> {

            override fun create(context: Context, params: WorkerParameters): ListenableWorker {
              val registrationManager = component.pushManagerProvider.get()
              return PushRegistrationWorker(context, params, registrationManager)
            }
          }) as T
        }

        // The data service and EnvironmentRepository are Lazy, so only the coroutine scope is
        // built when WaitTimesRepository is created.
        47 -> {
          val scope = component.coroutineScopeProvider.get()
          val service = DoubleCheck.lazy(component.gzApiServiceProvider)
          val environmentRepository = DoubleCheck.lazy(component.userRepositoryProvider)
          return WaitTimesRepository(scope, service, environmentRepository) as T
        }

        48 -> {
          val service = component.gzApiServiceProvider.get()
          val environmentRepository = component.userRepositoryProvider.get()
          return LocationRepository2(service, environmentRepository) as T
        }

        // Throws if ApiClients has no maps API value; otherwise wraps it in a new
        // DirectionsRepository.
        49 -> {
          val client = component.restClientProvider.get()
          val service = client.mapsApi.value
          if (service == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method")
          }
          return DirectionsRepository(service) as T
        }
      }
      // Reached only for an id no case handles, for example 50, and reports that id in the error.
      throw AssertionError(providerId)
    }
  }

  companion object {

    /**
     * Holding the lock on AppDatabase.Companion makes concurrent callers build one after another;
     * it does not stop a second call from building a second database.
     */
    private fun buildDatabase(context: Context): AppDatabase {
      synchronized(AppDatabase.Companion) {
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "gozio-db")
        val dbOpenHelper = DatabaseOpenCallback()
        // The callback is registered before build() so it is attached for the database's create
        // and open events.
        db.addCallback(dbOpenHelper)
        // When the stored schema version has no migration path, Room drops and recreates the
        // tables, so the cached data is lost instead of the app failing to open the database.
        db.fallbackToDestructiveMigration()
        val appDatabase = db.build()
        return appDatabase
      }
    }

    /**
     * Shared by case 7 (AppConfigStore) and case 18 (ConfigCache); reads the config DAO from the
     * component's database provider and throws on null.
     */
    @JvmStatic
    fun provideRecordDao(appComponent: AppComponent): ConfigDao {
      val dao = appComponent.databaseProvider.get().configDao()
      if (dao == null) {
        throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method")
      }
      return dao
    }

    /**
     * Shared by cases 43, 44 and 45; reads one API property from ApiClients on each call and
     * throws if that property is null.
     */
    @JvmStatic
    fun provideNavisApiService(appComponent: AppComponent): PcapApi {
      val client = appComponent.restClientProvider.get()
      val service = client.navisApi.value
      if (service == null) {
        throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method")
      }
      return service
    }
  }
}
