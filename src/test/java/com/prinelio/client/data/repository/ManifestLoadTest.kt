/*
 * Runs ManifestRepository against a file-backed Room database and the app's caches, all built
 * fresh before each test under Robolectric, and loads the bundled manifest into numbered set
 * folders under files/manifest. copySet fakes a later download by copying set 1 under a new number
 * with an edited places.json. The tests check that the newest set wins, and that a damaged set is
 * deleted, its version blacklisted and a data refresh queued. A last test checks that weekly hours
 * are formatted from the daily schedules. Every dependency reaches the repository through the lazy
 * helper.
 */
package com.prinelio.client.data.repository

import analytics.AnalyticsManager
import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.cache.AppConfigStore
import app.cache.ColorCache
import app.cache.ConfigCache
import app.cache.CuratedListCache
import app.cache.DashboardCardRepository
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import app.cache.ExplorePanelFileCache
import app.cache.FavoritesStore
import app.cache.HoursRangeFormatter
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.MenuCache
import app.cache.NavBarCache
import app.cache.ParkingStore
import app.cache.PhysicianRepository
import app.cache.PlaceRepository
import app.cache.PushRegistrationManager
import app.cache.TypeAheadCache
import app.concurrency.DispatcherProvider
import app.datasource.AccessTokenManager
import app.datasource.GozioDataService
import app.map.marker.MarkerIconFactory
import app.places2.PlaceDetailProvider
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.place.HoursRange
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.room.AppDatabase
import com.prinelio.client.data.room.DatabaseOpenCallback
import dagger.Lazy
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.NetworkFactory
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.color.ColorManager

/**
 * The first run: ManifestRepository unpacks the bundled asset into files/manifest/1 and loads every
 * file into Room and the caches; then the rules that load rests on.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestLoadTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private lateinit var db: AppDatabase
    private lateinit var prefs: SharedPreferences
    private lateinit var environmentPrefs: EnvironmentPrefs
    private lateinit var store: AppConfigStore
    private lateinit var places: PlaceRepository
    private lateinit var config: ConfigCache
    private lateinit var navBar: NavBarCache
    private lateinit var colors: ColorCache
    private lateinit var menu: MenuCache
    private lateinit var dashboard: DashboardCardRepository
    private lateinit var manifests: ManifestRepository

    /**
     * A getter, so the File is built anew on each use.
     */
    private val manifestDir get() = File(context.filesDir, "manifest")

    /** The objects as AppComponent builds them (ids 4 to 34), over Robolectric's application. */
    @Before
    fun build() {
        // Once per process, as GZApplication does: both keep a singleton.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // Each check calls the singleton accessor first and initializes only when that throws, so
        // a later test in the same process does not initialize twice.
        if (runCatching { AnalyticsManager.analytics }.isFailure) AnalyticsManager.initialize(context)
        if (runCatching { WorkManager.getInstance(context) }.isFailure) WorkManager.initialize(context, Configuration.Builder().build())
        // A named, file-backed database, closed after each test by close.
        // fallbackToDestructiveMigration drops and recreates the tables rather than failing on a
        // schema version that has no migration.
        db = Room.databaseBuilder(context, AppDatabase::class.java, "gozio-db")
            .addCallback(DatabaseOpenCallback()).fallbackToDestructiveMigration().build()
        // Mode 0 is MODE_PRIVATE, and packageName plus "_preferences" is the name Android gives
        // the default shared preferences.
        prefs = context.getSharedPreferences(context.packageName + "_preferences", 0)
        environmentPrefs = EnvironmentPrefs(prefs)
        store = AppConfigStore(context, db.configDao(), lazy(environmentPrefs), prefs)
        colors = ColorCache(lazy(context), db.brandColorDao(), store)
        config = ConfigCache(db.configDao(), store)
        navBar = NavBarCache(db.bottomNavBarDao(), store)
        places = PlaceRepository(context, db.placeDao(), store)
        menu = MenuCache(db.drawerMenuDao(), store)
        dashboard = DashboardCardRepository(db.dashboardCardDao(), store)
        val physicians = PhysicianRepository(db.physicianDao(), store)
        val favorites = FavoritesStore(context, prefs, places, physicians, DispatcherProvider())
        val api = NetworkFactory.createRetrofit("http://localhost:8080/", NetworkFactory.createHttpBuilder(context))
            .create(GozioDataService::class.java)
        val locations = LocationRepository(context, CoroutineScope(Dispatchers.Default), config, environmentPrefs, places, store, prefs)
        val placeDetails = PlaceDetailProvider(lazy(favorites), locations, ParkingStore(prefs, context, locations), lazy(places),
            MapParkingFinder(environmentPrefs, places))
        val environments = EnvironmentRepository(Lazy { AccessTokenManager(context, environmentPrefs) }, lazy(api), db.environmentDao(),
            environmentPrefs, store)
        // Arguments follow the repository's constructor order. Each Lazy from the helper hands
        // back the one instance built above, so the test and the repository share the same caches.
        manifests = ManifestRepository(lazy(api), lazy(colors), lazy(config), context, lazy(CuratedListCache(db.curatedDao(), store)),
            lazy(dashboard), lazy(environmentPrefs), lazy(environments), lazy(EventBus.getDefault()),
            lazy(ExplorePanelFileCache(db.explorePanelDao(), store)), lazy(favorites),
            lazy(MarkerIconFactory(context, ColorManager(lazy(colors)))), lazy(menu), lazy(navBar), lazy(physicians), lazy(places),
            lazy(placeDetails), lazy(PushRegistrationManager(api, config, context, environmentPrefs, prefs)), prefs, store,
            lazy(TypeAheadCache(db.typeAheadSuggestionDao(), store)))
    }

    @After
    fun close() = db.close()

    @Test
    fun firstRunLoadsTheBundleIntoRoomAndTheCaches() = runBlocking {
        assertFalse(store.isConfigValid())

        // With nothing on disk yet, this load must unpack the bundle into folder 1, point
        // manifestPath at it and mark the config valid.
        assertTrue(manifests.loadManifest())

        val set = File(manifestDir, "1")
        assertEquals(set.absolutePath, environmentPrefs.manifestPath)
        assertTrue(File(set, "places.json").isFile && File(set, "source_info.json").isFile)
        assertTrue(store.isConfigValid())
        // A second call with onlyIfNeeded also succeeds once a valid set is in place.
        assertTrue(manifests.loadManifest(onlyIfNeeded = true))

        // Each assertion reads back a different store filled from the set's files: places, mapped
        // sites, POI by location, map zoom and centre, bottom tabs, brand colour, drawer menu,
        // dashboard order, and the environment label and manifest version.
        val site = places.getPlaceById(100) as Site
        assertEquals("Campus Medical Center", site.name)
        assertEquals(listOf(1), db.placeDao().getMappedSites().map { it.mapSiteId })
        assertEquals("Emergency Department", places.getPoiByLocation(places.getPlaceById(300)!!.mapLocation!!)?.name)
        assertEquals(16.5f, config.getZoom())
        assertEquals(40.0010, config.getLatLng().latitude, 1e-9)
        assertEquals(listOf("Home", "Places", "Doctors", "More"), db.bottomNavBarDao().getBottomNavBarTabs().map { it.actionLink.label })
        assertEquals(android.graphics.Color.parseColor("#0B5CAD"), colors.resolveColor(R.color.primary))
        assertTrue(menu.loadDrawerMenu().isNotEmpty())
        assertEquals(listOf("welcome", "er-wait", "find-care"), dashboard.getCards().map { it.id }.take(3))
        assertEquals("prod", environmentPrefs.environmentLabel)
        assertEquals(319, environmentPrefs.manifestVersion)
    }

    @Test
    fun theNewestManifestDirectoryWins() = runBlocking {
        assertTrue(manifests.loadManifest())
        // Set 2 is a copy of set 1 with one place renamed; its higher number makes it the newest.
        val newer = copySet(2) { it.replace("Campus Medical Center", "Campus Medical Center West") }

        assertTrue(manifests.loadManifest())

        // The second load switches to folder 2, and the renamed place shows that the new set's
        // places.json reached Room.
        assertEquals(newer.absolutePath, environmentPrefs.manifestPath)
        assertEquals("Campus Medical Center West", places.getPlaceById(100)?.name)
    }

    @Test
    fun aDamagedFileRejectsItsSetAndRollsBackToTheLastGoodOne() = runBlocking {
        assertTrue(manifests.loadManifest())
        // Cutting places.json in half leaves invalid JSON, so set 2 cannot load.
        val damaged = copySet(2) { it.substring(0, it.length / 2) }

        // The load still reports success because it falls back to set 1.
        assertTrue(manifests.loadManifest())

        assertFalse(damaged.exists())
        assertEquals(File(manifestDir, "1").absolutePath, environmentPrefs.manifestPath)
        assertEquals("Campus Medical Center", places.getPlaceById(100)?.name)
        // Set 2's source_info.json is a copy of set 1's, so the blacklisted version string of the
        // damaged set can be read from folder 1.
        val version = manifests.getSourceInfo(File(manifestDir, "1"))!!.getSourceVersionString()
        assertTrue(manifests.isDataVersionBlacklisted(version))
        // A failed set must also leave exactly one unique work named cm_data_download, in the
        // enqueued state.
        val refresh = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cm_data_download").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), refresh.map { it.state })
    }

    @Test
    fun weeklyHoursComeFromTheDailySchedules() = runBlocking {
        assertTrue(manifests.loadManifest())
        val cafeteria = places.getPlaceById(301)!!
        // A Calendar set to a Monday; the returned week must have seven entries, and only the
        // first is checked.
        val monday = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 1) }

        val week = places.getWeeklyHours(cafeteria, monday)

        assertEquals(HoursRangeFormatter(HoursRange("06:30", "19:00")), week.first().hoursText)
        // The stored 24-hour range "06:30" to "19:00" is expected as "6:30 AM - 7:00 PM", with no
        // leading zero on the hour.
        assertEquals("6:30 AM - 7:00 PM", week.first().hoursText)
        assertEquals(7, week.size)
    }

    /** Copies set 1 to [number] as a download leaves it, with places.json rewritten by [edit]. */
    private fun copySet(number: Int, edit: (String) -> String): File {
        // The copy keeps every file of set 1, source_info.json included, so only places.json
        // differs.
        val set = File(manifestDir, number.toString())
        File(manifestDir, "1").copyRecursively(set)
        val placesFile = File(set, "places.json")
        placesFile.writeText(edit(placesFile.readText()))
        // Marks places.json as not loaded in the store so the next load reads it again, as a fresh
        // download would leave it.
        store.setFileLoaded("places.json", false)
        return set
    }

    /**
     * Wraps an already built value in dagger's Lazy, whose get returns that same value every time.
     */
    private fun <T> lazy(value: T) = Lazy { value }
}
