/*
 * Checks the AppDatabase DAOs under Robolectric. Each test parses JSON with Jackson into the CM
 * models, saves them and reads them back through the DAO queries. Each test opens a fresh
 * in-memory database with DatabaseOpenCallback before it runs and closes it after, so nothing
 * carries over between tests. Both tests end with clearAll to check that the tables are emptied.
 */
package com.prinelio.client.data.room

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.config.CMConfig
import com.prinelio.client.data.model.cm.place.CMPlace
import com.prinelio.client.data.model.cm.place.hours.Weekday
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType
import com.prinelio.client.data.model.db.place.HoursRange
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opens the real AppDatabase (its hand-written schema) and goes through the hand-written DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase
    private val mapper = jacksonObjectMapper()

    @Before
    fun open() {
        // In-memory, so the data lives only as long as this instance and each test starts empty.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .addCallback(DatabaseOpenCallback())
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun configIsSavedAndReadBack() = runBlocking {
        // The JSON uses snake_case keys. The nested about, ips, map, search and map_markers
        // objects are each checked below through their own DAO getter.
        val config = mapper.readValue<CMConfig>(
            """{"about":{"content_img_url":"c","eula_url":"e","gozio_website_url":"w","privacy_url":"p"},
               "app_google_play_url":"play","ips":{"beacons_event_limit":5,"locations_event_limit":7},
               "location_disabled_reminder_interval":60,"map":{"lat":39.3,"lon":-76.6,"zoom":15.5},
               "push_registration_path":"/push","search":{"place_sort":"distance"},
               "map_markers":[{"places":[{"id":3},{"id":4}]}]}"""
        )
        val dao = db.configDao()
        dao.saveCMConfig(config)

        assertEquals("e", dao.getAbout()?.eulaUrl)
        assertEquals(7, dao.getIpsConfig()?.locationsEventLimit)
        // The two ids listed under map_markers' places come back as a set of default place ids.
        assertEquals(setOf(3, 4), dao.getMapDetail()?.defaultPlaceIds)
        assertEquals(15.5f, dao.getMapDetail()?.cameraPosition?.zoom)
        assertEquals("distance", dao.getCountry())

        // After clearAll the about row is gone, so its getter returns null.
        dao.clearAll()
        assertNull(dao.getAbout())
    }

    @Test
    fun placesWithHoursAreSavedAndReadBack() = runBlocking {
        // The four entries cover a site, a building, a POI and one unknown type, linked by
        // parent_id and building_place_ids. The POI carries split hours, a holiday exception, two
        // media entries and an action.
        val places = mapper.readValue<Array<CMPlace>>(
            """[{"id":1,"type":"site","name":"Main Campus","description":"","visible":"always","searchable":"always",
                 "building_place_ids":[2],"display_address":{"street":"1 Main St","city":"Town","state":"MD","zipcode":"21201"},
                 "display_geo":{"lat":39.3,"lon":-76.6},"formatted_display_address":"1 Main St, Town",
                 "hours":{"type":"always_open"},"map_enabled":true,"map_location":{"map_site_id":10},"media":[],
                 "navigation_enabled":true,"outdoor_navigation_enabled":false,"geo_translation":{"lat":39.3,"lon":-76.6},
                 "parking_type":"level","department_ids":["cardio"]},
                {"id":2,"type":"building","name":"North","description":"","visible":"always","searchable":"always",
                 "display_geo":{"lat":39.31,"lon":-76.61},"display_address":{"street":"2 Main St","city":"Town","state":"MD","zipcode":"21201"},
                 "hours":{"type":"none"},"map_floors":[{"map_floor_id":1,"name":"Level 1","parking_place_ids":[3]}],
                 "map_location":{"map_site_id":10,"map_building_id":20},"media":[],"parent_id":1,"map_enabled":true},
                {"id":3,"type":"poi","name":"Pharmacy","description":"Drugs","visible":"onsite","searchable":"always",
                 "parent_id":2,"display_geo":{"lat":39.32,"lon":-76.62},"priority":2,"arrival_image_url":"a.png",
                 "hours":{"type":"defined","days":[{"day":"monday","hours":[{"open":"08:00","close":"12:00"},{"open":"13:00","close":"17:00"}]}],
                          "exceptions":[{"name":"Holiday","start_date":"2024-12-25","end_date":"2024-12-26","type":"always_closed"}]},
                 "map_location":{"map_site_id":10,"map_building_id":20,"map_floor_id":1,"map_key":"k3"},
                 "media":[{"image_url":"first.png"},{"image_url":"second.png"}],
                 "actions":[{"label":"Call","url":"tel:1"}]},
                {"id":9,"type":"unknown_kind","name":"x"}]"""
        )
        val dao = db.placeDao()
        dao.savePlaces(places)

        // The entry of unknown type is not stored, so only three of the four are counted.
        assertEquals(3, dao.countPlaces())
        // getPlace returns the subtype matching the type field; the site keeps its building ids
        // and address.
        val site = dao.getPlace(1) as Site
        assertEquals(listOf(2), site.buildingsOnSite)
        assertEquals("Town", site.streetAddress.city)
        assertEquals(site, dao.findPlaceByName("cardio"))

        // A POI is found by its full map location: site 10, building 20, floor 1 and key "k3".
        val poi = dao.findPlace(10, 20, 1, "k3") as Poi
        assertEquals(3, poi.id)
        assertEquals(LatLng(39.32, -76.62), poi.displayCoordinates)
        // Of the two media entries, only the second is expected back from getPlaceMedia.
        assertEquals(listOf("second.png"), dao.getPlaceMedia(3).map { it.imageUrl })
        assertEquals("tel:1", dao.getPlaceActions(3).single().url)

        // Monday is the only day in the schedule, and its two ranges keep their order with the gap
        // between them.
        val monday = dao.getDailySchedules(3, -1).single()
        assertEquals(Weekday.MONDAY, monday.weekday)
        assertEquals(listOf(HoursRange("08:00", "12:00"), HoursRange("13:00", "17:00")), monday.hours)
        val holiday = dao.getHoursExceptions(3).single()
        assertEquals(WeeklyScheduleType.ALWAYS_CLOSED, holiday.scheduleType)
        // The exception's dates are stored as millisecond values, with the end after the start.
        assertTrue(holiday.endDateMillis > holiday.startDateMillis)

        // Floors hang off the building. Each floor carries the parking POI ids from
        // parking_place_ids and a name that can be found by site, building and floor.
        val building = dao.getBuildingWithFloors(2)!!
        assertEquals(listOf(3), building.floors.single().parkingPoiIds)
        assertEquals("Level 1", dao.getFloorNameOf(10, 20, 1))
        // All stored map locations reduce to one, that of the POI, which resolves back to id 3.
        assertEquals(listOf(3), dao.getAllMapLocations().map { dao.findPlaceId(it.mapSiteId, it.mapBuildingId, it.mapFloorId, it.mapKey) })

        dao.clearAll()
        // clearAll empties the place table, so the count falls to zero.
        assertEquals(0, dao.countPlaces())
    }
}
