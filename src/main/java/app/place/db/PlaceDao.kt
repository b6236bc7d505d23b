/*
 * Reads and writes place data in a Room database: sites, buildings with their floors, POIs and
 * landmarks, plus per-place media, actions, daily schedules and hours exceptions. Most members are
 * single SQL queries that Room implements. The default-bodied methods chain those queries.
 * getPlace and findPlaceByName try the site, building, POI and landmark lookups in turn and return
 * the first non-null result. Other helpers turn a site and map building number into a building row
 * id before looking up a floor. savePlaces splits an array of CM place models into table rows and
 * inserts each group with REPLACE on conflict. clearAll empties the nine tables those inserts
 * fill.
 */
package app.place.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.place.CMLandmark
import com.prinelio.client.data.model.cm.place.CMBuilding
import com.prinelio.client.data.model.cm.place.CMPlace
import com.prinelio.client.data.model.cm.place.CMPoi
import com.prinelio.client.data.model.cm.place.CMSite
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.BuildingIdAndDefaultFloor
import com.prinelio.client.data.model.db.place.BuildingIdAndName
import com.prinelio.client.data.model.db.place.BuildingMapLabel
import com.prinelio.client.data.model.db.place.BuildingWithFloors
import com.prinelio.client.data.model.db.place.DailySchedule
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.FloorParkingIds
import com.prinelio.client.data.model.db.place.HoursException
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.LandmarkMapLabel
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.PlaceAction
import com.prinelio.client.data.model.db.place.PlaceMedia
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.PoiMapLabel
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.db.place.SiteRegion
import com.prinelio.client.data.model.db.place.SurfaceParkingIds

@Dao
interface PlaceDao {
    /**
     * Room expands (:ids) into one bound argument per list element. An empty list matches nothing,
     * and ids without a row simply produce no element.
     */
    @Query("select * from mapLocation where id in (:ids)")
    suspend fun getMapLocationsByIds(ids: List<Int>): Array<MapLocation?>

    @Query("select * from mapLocation where id = :id")
    suspend fun getMapLocation(id: Int): MapLocation?

    @Query("select id, latitude, longitude from mapLocation where id = :id")
    suspend fun getLatLng(id: Int): LatLng?

    @Query("select latitude, longitude from mapLocation where id = (select departmentId from site where id = :siteId)")
    suspend fun getLatLngOfSite(siteId: Int): LatLng?

    @Query("select * from site where id = :id")
    suspend fun findSite(id: Int): Site?

    @Query("select * from site where id = :id")
    suspend fun getSite(id: Int): Site?

    @Query("select * from site where mapSiteId = :mapSiteId")
    suspend fun findSiteByMapSiteId(mapSiteId: Int): Site?

    @Query("select * from site where id in (:ids) order by name")
    suspend fun getSitesByIds(ids: List<Int>): Array<Site>

    /**
     * The department id is bound as text, and findPlaceByName passes a free-form name here, so a
     * name can match a site through this column.
     */
    @Query("select * from site where departmentId = :deptId")
    suspend fun findSiteByDepartmentId(deptId: String): Site?

    @Query("select id, name, mapWidth, mapHeight, mapLatitude, mapLongitude, geofence, regionalRankingName, regionsPopulation, regionName, regionStartDate, regionEndDate, sitePriority, latitude, longitude from site where mapPins = 1")
    suspend fun getMappedSites(): Array<MappedSite>

    /**
     * Looks up by the building row id, whereas several queries below treat the buildingId column
     * as a map building number within a site.
     */
    @Query("select * from building where id = :buildingId")
    suspend fun getBuilding(buildingId: Int): Building?

    @Query("select * from building where id in (:ids) order by name")
    suspend fun getBuildingsByIds(ids: List<Int>): Array<Building>

    /**
     * Aliasing buildingId as id means the returned id is the map building number, not the row id.
     */
    @Query("select buildingId as id, name from building where siteId = :siteId and buildingId = :buildingId")
    suspend fun getBuildingIdAndName(siteId: Int, buildingId: Int): BuildingIdAndName?

    /** The name of the building with this map building id on the site, or null. */
    suspend fun getBuildingName(siteId: Int, buildingId: Int): String? = getBuildingIdAndName(siteId, buildingId)?.name

    /**
     * Filters on row ids but returns buildingId as id, so the ids in the result are map building
     * numbers rather than the ids passed in.
     */
    @Query("select buildingId as id, defaultFloorName from building where id in (:buildingIds)")
    suspend fun getBuildingDefaultFloors(buildingIds: List<Int>): Array<BuildingIdAndDefaultFloor>

    /**
     * Converts a site plus map building number into the building row id; getFloorOfBuilding and
     * getFloorNameOf rely on it because floor rows are keyed by that row id.
     */
    @Query("select id from building where siteId = :siteId and buildingId = :buildingNumber")
    suspend fun findBuildingId(siteId: Int, buildingNumber: Int): Int?

    @Query("select * from building where siteId = :siteId and floorId = :floorId")
    suspend fun getBuildingForFloor(siteId: Int, floorId: Int): Building?

    @Query("select * from floor where buildingId = :buildingId order by number")
    suspend fun getBuildingWithFloors(buildingId: Int): BuildingWithFloors?

    @Query("select * from floor where buildingId = :buildingId and number = :floorNumber")
    suspend fun findFloor(buildingId: Int, floorNumber: Int): Floor?

    @Query("select * from floor where buildingId = :buildingId and number = :floorNumber")
    suspend fun findFloorByNumber(buildingId: Int, floorNumber: Int): Floor?

    @Query("select name from floor where buildingId = :buildingId and number = :floorNumber")
    suspend fun getFloorName(buildingId: Int, floorNumber: Int): String?

    @Query("select name from poi where siteId = :siteId and buildingId = :buildingId and floorId = :floorNumber and mapKey = :name")
    suspend fun getFloorLabel(siteId: Int, buildingId: Int, floorNumber: Int, name: String): String?

    @Query("select * from building where name = :name order by buildingId")
    suspend fun findBuildingByName(name: String): Building?

    @Query("select * from building where siteId = :siteId and buildingId = :buildingId and floorId = :floorId and name = :name order by id")
    suspend fun findBuilding(siteId: Int, buildingId: Int, floorId: Int, name: String): Building?

    @Query("select landmarkId as id, code, name, latitude, longitude from landmark where id = :id")
    suspend fun getLandmark(id: Int): Landmark?

    @Query("select landmarkId as id, code, name, latitude, longitude from landmark where siteId = :siteId and buildingId = :buildingId and floorId = :floorId and name = :name order by id")
    suspend fun findLandmark(siteId: Int, buildingId: Int, floorId: Int, name: String): Landmark?

    @Query("select * from landmark where name = :name order by landmarkId")
    suspend fun findLandmarkByName(name: String): Landmark?

    @Query("select * from landmark where id in (:landmarkIds)")
    suspend fun getLandmarksByIds(landmarkIds: List<Int>): Array<Landmark>

    /**
     * Links landmarks to the site through siteLandmark codes. Blank link codes are excluded, so a
     * landmark whose code is empty text is never returned by a blank link.
     */
    @Query("select landmarkId as id, code, name, latitude, longitude from landmark where code in (select landmarkCode from siteLandmark where siteId = :placeId and landmarkCode != '')")
    suspend fun getLandmarks(placeId: Int): Array<Landmark>

    /**
     * UNION, unlike UNION ALL, drops rows identical in every column. The literal type column tags
     * each row with its source table. In SQLite, LIKE ignores ASCII case, so any building name
     * containing that phrase in any case is left out.
     */
    @Query("select id, name, latitude, longitude, code, 'Landmark' as type from landmark union select id, name, latitude, longitude, code, 'Site' as type from site union select id, name, latitude, longitude, code, 'POI' as type from poi union select id, name, latitude, longitude, code, 'Building' as type from building where name not like '%Surface Parking Zone%'")
    suspend fun getLandmarkMapLabels(): Array<LandmarkMapLabel>

    /**
     * Yields one row per site–siteLandmark pair, so a site with three landmark links repeats its
     * ids three times. getAllMapLocations tolerates this because an in-list matches each row once.
     */
    @Query("select surfaceParkingPlaceIds from site inner join siteLandmark on site.id = siteLandmark.siteId")
    suspend fun getSurfaceParkingIds(): Array<SurfaceParkingIds>

    /**
     * Floors whose parkingPoiIds column is empty text are skipped.
     */
    @Query("select id, parkingPoiIds from floor where parkingPoiIds != ''")
    suspend fun getFloorParkingIds(): Array<FloorParkingIds>

    /**
     * Every POI appears tagged 'mao'. A POI whose code equals a siteLandmark code also appears
     * tagged 'bat', so it is returned twice. Rows from the LIKE match carry 'mao' and the same
     * columns as the first select, so UNION folds them into existing rows.
     */
    @Query("select id, latitude, longitude, code, name, 'mao' as type, greatGray, courtyard from poi union select id, latitude, longitude, code, name, 'bat' as type, greatGray, courtyard from poi inner join siteLandmark on siteLandmark.landmarkCode = poi.code union select id, latitude, longitude, code, name, 'mao' as type, greatGray, courtyard from poi inner join siteLandmark on poi.code like siteLandmark.landmarkCode")
    suspend fun getPoiMapLabels(): Array<PoiMapLabel>

    /**
     * The same three-way union as getPoiMapLabels, applied to the building table, with the same
     * duplicate and tag behaviour.
     */
    @Query("select id, latitude, longitude, code, name, 'mao' as type, greatGray, courtyard from building union select id, latitude, longitude, code, name, 'bat' as type, greatGray, courtyard from building inner join siteLandmark on siteLandmark.landmarkCode = building.code union select id, latitude, longitude, code, name, 'mao' as type, greatGray, courtyard from building inner join siteLandmark on building.code like siteLandmark.landmarkCode")
    suspend fun getBuildingMapLabels(): Array<BuildingMapLabel>

    /**
     * The floor number is compared against the floorId column. With no order by, the query leaves
     * open which walkable POI supplies the name.
     */
    @Query("select name from poi where siteId = :siteId and floorId = :number and walkable=1 limit 1")
    suspend fun getPoiName(siteId: Int, number: Int): String?

    @Query("select * from poi where name = :name order by poiId")
    suspend fun findPoiByName(name: String): Poi?

    @Query("select * from poi where siteId = :siteId and buildingId = :buildingId and floorId = :floorId and name = :name order by id")
    suspend fun findPoi(siteId: Int, buildingId: Int, floorId: Int, name: String): Poi?

    @Query("select * from poi where id in (:ids)")
    suspend fun getPoisByIds(ids: List<Int>): Array<Poi>

    /**
     * Looks up by POI row id; getPlace uses it as its third fallback.
     */
    @Query("select * from poi where id = :id")
    suspend fun getPoi(id: Int): Poi?

    @Query("select * from placeMedia where placeId = :placeId")
    suspend fun getPlaceMedia(placeId: Int): Array<PlaceMedia>

    // A place id may belong to a site, building, POI or landmark; they are tried in that order.
    suspend fun getPlace(id: Int): Place? =
        findSite(id) ?: getBuilding(id) ?: getPoi(id) ?: getLandmark(id)

    /**
     * The first non-null match wins, in this order: site department id, then building name, then
     * POI name, then landmark name. If a building and a POI share a name, the building is
     * returned.
     */
    suspend fun findPlaceByName(name: String): Place? =
        findSiteByDepartmentId(name) ?: findBuildingByName(name) ?: findPoiByName(name) ?: findLandmarkByName(name)

    /**
     * Reads from the place table, which none of the insert methods here write to directly.
     */
    @Query("select id from place where siteId = :siteId and buildingId = :buildingId and floorId = :floorId and name = :name order by id")
    suspend fun findPlaceId(siteId: Int, buildingId: Int, floorId: Int, name: String): Int?

    suspend fun findPlace(siteId: Int, buildingId: Int, floorId: Int, name: String): Place? =
        findPoi(siteId, buildingId, floorId, name)
            ?: findBuilding(siteId, buildingId, floorId, name)
            ?: findLandmark(siteId, buildingId, floorId, name)

    /**
     * Counts rows of the place table; the count is zero when the table is empty.
     */
    @Query("select count(*) from place")
    suspend fun countPlaces(): Int

    /**
     * Returns an empty array when the place has no actions.
     */
    @Query("select * from placeAction where placeId = :placeId")
    suspend fun getPlaceActions(placeId: Int): Array<PlaceAction>

    /**
     * Returns an empty array when the place has no exceptions; their numeric index ties them to
     * dailySchedule rows.
     */
    @Query("select * from hoursException where placeId = :placeId")
    suspend fun getHoursExceptions(placeId: Int): Array<HoursException>

    /**
     * Maps every row of the regionalRanking table to SiteRegion.
     */
    @Query("select * from regionalRanking")
    suspend fun getSiteRegions(): Array<SiteRegion>

    /**
     * With REPLACE, a row that conflicts on a primary key or unique constraint is deleted and the
     * new one written. Re-saving the same ids therefore overwrites rather than fails.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertSites(sites: List<Site>)

    @Query("DELETE FROM site")
    suspend fun clearSites()

    @Insert(onConflict = REPLACE)
    suspend fun insertBuildings(buildings: List<Building>)

    @Query("DELETE FROM building")
    suspend fun clearBuildings()

    @Insert(onConflict = REPLACE)
    suspend fun insertFloors(floors: List<Floor>)

    @Query("DELETE FROM floor")
    suspend fun clearFloors()

    @Insert(onConflict = REPLACE)
    suspend fun insertLandmarks(landmarks: List<Landmark>)

    @Query("DELETE FROM landmark")
    suspend fun clearLandmarks()

    @Insert(onConflict = REPLACE)
    suspend fun insertPois(pois: List<Poi>)

    @Query("DELETE FROM poi")
    suspend fun clearPois()

    @Insert(onConflict = REPLACE)
    suspend fun insertPlaceMedia(placeMedia: List<PlaceMedia>)

    @Query("DELETE FROM placeMedia")
    suspend fun clearPlaceMedia()

    @Insert(onConflict = REPLACE)
    suspend fun insertPlaceActions(placeAction: List<PlaceAction>)

    @Query("DELETE FROM placeAction")
    suspend fun clearPlaceActions()

    @Insert(onConflict = REPLACE)
    suspend fun insertDailySchedules(dailySchedules: List<DailySchedule>)

    @Query("DELETE FROM dailySchedule")
    suspend fun clearDailySchedules()

    /**
     * exceptionIndex -1 selects a place's regular days. Any other value selects the days of the
     * exception that savePlaces numbered with that index.
     */
    @Query("select * from dailySchedule where placeId = :placeId and hoursException = :exceptionIndex")
    suspend fun getDailySchedules(placeId: Int, exceptionIndex: Int): Array<DailySchedule>

    @Insert(onConflict = REPLACE)
    suspend fun insertHoursExceptions(hoursExceptions: List<HoursException>)

    @Query("DELETE FROM hoursException")
    suspend fun clearHoursExceptions()

    /**
     * Clears exactly the nine tables savePlaces inserts into. mapLocation, siteLandmark,
     * regionalRanking and place are left untouched.
     */
    suspend fun clearAll() {
        clearSites()
        clearBuildings()
        clearFloors()
        clearLandmarks()
        clearPois()
        clearPlaceMedia()
        clearPlaceActions()
        clearDailySchedules()
        clearHoursExceptions()
    }

    /**
     * Null when no building matches. Otherwise the floor is looked up by the returned building
     * place id.
     */
    suspend fun getFloorOfBuilding(siteId: Int, buildingNumber: Int, floorNumber: Int) = findBuildingId(siteId, buildingNumber)?.let { findFloor(it, floorNumber) }

    /**
     * Null when either the building or the floor is missing.
     */
    suspend fun getFloorNameOf(siteId: Int, buildingNumber: Int, floorNumber: Int) = findBuildingId(siteId, buildingNumber)?.let { getFloorName(it, floorNumber) }

    /**
     * Collects the parking ids from every site and floor, then resolves them all in one query. For
     * example, site ids [4, 7] and floor ids [7, 9] become [4, 7, 7, 9], returning the locations
     * for 4, 7 and 9 that exist.
     */
    suspend fun getAllMapLocations(): List<MapLocation> {
        val ids = arrayListOf<Int>()
        getSurfaceParkingIds().forEach { ids.addAll(it.surfaceParkingPlaceIds) }
        getFloorParkingIds().forEach { ids.addAll(it.parkingPoiIds) }
        // Missing locations come back as null elements, so they are filtered out.
        return getMapLocationsByIds(ids).filterNotNull()
    }

    /**
     * Rows are inserted table by table. The hours, media and action rows are collected from all
     * places first and inserted at the end.
     */
    suspend fun savePlaces(places: Array<CMPlace>) {
        // A sequence over an array is evaluated again by each terminal operation, so every filter
        // below walks the whole array anew.
        val placeSequence = places.asSequence()
        insertSites(placeSequence.filter { it is CMSite }.map { Site(it as CMSite) }.toList())

        // This lazy sequence is consumed twice, once for the building rows and once for their
        // floors.
        val buildings = placeSequence.filter { it is CMBuilding }
        insertBuildings(buildings.map { Building(it as CMBuilding) }.toList())
        // Floors are keyed by the CM building id. A building whose mapFloors is null adds no
        // floors.
        val floors = mutableListOf<Floor>()
        buildings.forEach { building ->
            (building as CMBuilding).mapFloors?.let { mapFloors ->
                floors += mapFloors.map { Floor(building.id, it) }
            }
        }
        insertFloors(floors)

        // Only elements that are CMPoi become POI rows.
        insertPois(placeSequence.filter { it is CMPoi }.map { Poi(it as CMPoi) }.toList())

        // Only elements that are CMLandmark become landmark rows.
        insertLandmarks(placeSequence.filter { it is CMLandmark }.map { Landmark(it as CMLandmark) }.toList())

        // These lists gather rows from every place, whatever its subtype.
        val dailyHours = mutableListOf<DailySchedule>()
        val exceptions = mutableListOf<HoursException>()
        val media = mutableListOf<PlaceMedia>()
        val actions = mutableListOf<PlaceAction>()
        // Regular days use -1; days of an exception refer to it by a running index across all places.
        var exceptionIndex = -1
        // Every place contributes regular schedules (index -1), numbered exceptions with their
        // days, media and actions.
        places.forEach { place ->
            dailyHours += place.hours.days.map { DailySchedule(place.id, -1, it) }
            place.hours.exceptions.forEach { exception ->
                exceptions += HoursException(++exceptionIndex, place.id, exception)
                // Exception days reuse that index, so getDailySchedules(placeId, index) finds
                // them.
                dailyHours += exception.days.map { DailySchedule(place.id, exceptionIndex, it) }
            }
            // The first media item is skipped, so a list of zero or one item stores nothing.
            media += place.media.drop(1).map { PlaceMedia(place.id, it) }
            // Places whose actions are null contribute no action rows.
            place.actions?.let { placeActions ->
                actions += placeActions.map { PlaceAction(place.id, it) }
            }
        }
        // The exception rows are inserted before the schedule rows that refer to them by index.
        insertHoursExceptions(exceptions)
        insertDailySchedules(dailyHours)
        insertPlaceMedia(media)
        insertPlaceActions(actions)
    }
}
