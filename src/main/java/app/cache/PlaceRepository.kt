/*
 * Caches places (sites, buildings, POIs, landmarks), floors, hours exceptions and daily schedules
 * in in-memory maps in front of a PlaceDao. It also derives open/closed status, weekly hours text,
 * addresses and map labels from them. Most lookups test their map with containsKey before asking
 * the DAO, so for several of them a stored null also counts as an answer. Many lookups also fill
 * placesById as a side effect, so later id lookups hit the cache. importData clears every map and
 * mapLabels before replacing the DAO contents and writing the places file, so cached entries never
 * outlive an import. getOpenStatus and getWeeklyHours share getHoursExceptions and
 * getDailySchedule, where an active exception overrides the place's own weekly schedule.
 */
package app.cache

import android.content.Context
import analytics.DateUtils
import analytics.DateUtils.AvailabilityTimeFormatter.formatDay
import analytics.DateUtils.AvailabilityTimeFormatter.formatHourMin
import analytics.DateUtils.AvailabilityTimeFormatter.isBeforeHourMin
import analytics.DateUtils.AvailabilityTimeFormatter.isBetweenHourMin
import analytics.DateUtils.AvailabilityTimeFormatter.isOnOrAfterDay
import analytics.DateUtils.AvailabilityTimeFormatter.isOnOrBeforeDay
import analytics.DateUtils.AvailabilityTimeFormatter.setHourMin
import app.address.toAddressTriple
import logging.Logger
import app.place.db.PlaceDao
import com.prinelio.client.data.model.cm.place.CMPlace
import com.prinelio.client.data.model.cm.place.hours.Weekday
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.DailySchedule
import com.prinelio.client.data.model.db.place.Floor
import com.prinelio.client.data.model.db.place.HoursException
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.PlaceAction
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.place.MapLabel
import com.prinelio.client.data.model.local.place.RecentPlace
import com.prinelio.client.data.model.local.place.WeekdayHoursText
import com.google.android.gms.maps.model.LatLng
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.jhu.findmyway2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Serves as the JsonFileCache for an array of CMPlace, supplying modelClass and fileName to the
 * base and receiving imported arrays through importData.
 */
class PlaceRepository(
    val context: Context,
    val placeDao: PlaceDao,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<Array<CMPlace>>(sharedPreferencesStash) {

    /**
     * Returns an open flag (true open, false closed, null for daylight or no schedule) plus a
     * text. The checks run in order: today's schedule type, then a range from yesterday that runs
     * past midnight, then today's ranges, then up to seven following days when includeNextDays is
     * set, then a closed or none fallback.
     */
    suspend fun getOpenStatus(
        place: Place,
        includeNextDays: Boolean = false,
        forWeekButton: Boolean = false,
        currentTime: Calendar = Calendar.getInstance()
    ): Pair<Boolean?, String> {
        // When forWeekButton is false this is "", so every later `secondElement ?:` yields an
        // empty text. When it is true it is null, so the localized string is built.
        val secondElement = if (forWeekButton) null else ""
        val hoursExceptions = getHoursExceptions(place.id)
        // Today's exception, if any, replaces place.scheduleType for the type checks below and
        // selects which set of daily schedules is read.
        val currentException = hoursExceptions.findActiveException(currentTime)
        val currentScheduleType = currentException?.scheduleType ?: place.scheduleType
        if (currentScheduleType == WeeklyScheduleType.ALWAYS_OPEN) {
            return Pair(true, secondElement ?: context.getString(R.string.open_24h))
        }
        if (currentScheduleType == WeeklyScheduleType.DAYLIGHT) {
            return Pair(null, secondElement ?: context.getString(R.string.open_during_daylight))
        }
        // A missing schedule row becomes an empty list, which sends control into the
        // before-first-opening block below.
        val currentDayHours =
            getDailySchedule(place.id, currentException, getWeekday(currentTime))?.hours ?: listOf()
        // Before today's first opening, or on a day with no ranges, yesterday's last range may
        // still be running. Only that last range is tested, with -1 passed where today's check
        // passes 0. Example: yesterday 18:00–02:00 and now 01:00 gives open until 02:00.
        if (currentDayHours.isEmpty() || currentTime.time.isBeforeHourMin(currentDayHours[0].open)) {
            val yesterday = currentTime.clone() as Calendar
            yesterday.add(Calendar.DATE, -1)
            val yesterdayException = hoursExceptions.findActiveException(yesterday)
            val yesterdayHours =
                getDailySchedule(place.id, yesterdayException, getWeekday(yesterday))?.hours
            val lastRangeYesterday = yesterdayHours?.lastOrNull()
            if (lastRangeYesterday != null) {
                if (currentTime.time.isBetweenHourMin(
                        lastRangeYesterday.open,
                        lastRangeYesterday.close,
                        -1
                    )
                ) {
                    //open
                    return Pair(
                        true,
                        secondElement ?: context.getString(
                            R.string.open_until,
                            lastRangeYesterday.close.formatHourMin()
                        )
                    )
                }
            }
            // Today has ranges but now is before the first one, so the place is closed until that
            // opening. With no ranges today, control falls past the empty loop to the look-ahead.
            if (currentDayHours.isNotEmpty()) {
                //closed
                return Pair(
                    false,
                    secondElement ?: context.getString(
                        R.string.closed_until,
                        currentDayHours[0].open.formatHourMin()
                    )
                )
            }
        }
        // The ranges are read in list order. At index 0 the before-open case was already handled
        // above. For later indices, being before range.open means now lies in a gap. Example:
        // ranges 08:00–12:00 and 13:00–17:00 at 12:30 gives closed until 13:00.
        for (i in currentDayHours.indices) {
            val range = currentDayHours[i]
            if (i > 0 && currentTime.time.isBeforeHourMin(range.open)) {
                //closed until
                return Pair(
                    false,
                    secondElement ?: context.getString(R.string.closed_until, range.open.formatHourMin())
                )
            }
            if (currentTime.time.isBetweenHourMin(range.open, range.close, 0)) {
                //open until
                return Pair(
                    true,
                    secondElement ?: context.getString(R.string.open_until, range.close.formatHourMin())
                )
            }
        }
        // Reached after today's last closing or when today has no ranges. Without includeNextDays,
        // control goes straight to the fallback.
        if (includeNextDays) {
            // Days with one of these two types end the search, reported as closed until that date
            // with no time attached.
            val closedWeeklyScheduleType =
                listOf(WeeklyScheduleType.ALWAYS_OPEN, WeeklyScheduleType.DAYLIGHT)
            for (i in 1..7) {
                val nextDay = currentTime.clone() as Calendar
                nextDay.add(Calendar.DATE, i)
                // Each following day picks its own exception, so an exception that starts tomorrow
                // changes that day's type and schedule.
                val nextDayException = hoursExceptions.findActiveException(nextDay)
                val nextDayScheduleType = nextDayException?.scheduleType ?: place.scheduleType
                val nextDayOpen = closedWeeklyScheduleType.contains(nextDayScheduleType)
                if (nextDayOpen) {
                    return Pair(
                        false,
                        secondElement
                            ?: context.getString(R.string.closed_until, nextDay.formatDay())
                    )
                }
                // A day with no schedule row or an empty range list is skipped, and the loop moves
                // on to the next day, up to seven days ahead.
                val nextDayRanges =
                    getDailySchedule(place.id, nextDayException, getWeekday(nextDay))?.hours
                val firstRangeNextDay = nextDayRanges?.firstOrNull()
                if (firstRangeNextDay != null) {
                    //closed until
                    val open = try {
                        // Sets the cloned day's hour and minute to its first opening so the text
                        // carries both day and time. If anything throws, the error is logged and
                        // only the day is shown.
                        val format = DateUtils.dayHourFormat
                        nextDay.setHourMin(firstRangeNextDay.open)
                        format.format(nextDay.time)
                    } catch (t: Exception) {
                        Logger.debug(t)
                        nextDay.formatDay()
                    }
                    return Pair(
                        false,
                        secondElement ?: context.getString(R.string.closed_until, open)
                    )
                }
            }
        }
        // Nothing open found. Any type other than NONE reports closed; NONE yields a null flag and
        // an empty text even for the week button.
        return if (currentScheduleType != WeeklyScheduleType.NONE)
        //closed
            Pair(false, secondElement ?: context.getString(R.string.closed))
        else
        //badge with none
            Pair(null, "")
    }

    /**
     * @param cacheOnly when set, only the cached place is returned and nothing is loaded
     */
    suspend fun getPlaceById(id: Int, cacheOnly: Boolean = false): Place? {
        // When cacheOnly is false, a DAO result is stored even if it is null, so a missing id is
        // not queried again until import. When cacheOnly is true, an absent id returns null
        // without storing anything.
        if (!cacheOnly && !placesById.containsKey(id)) {
            placesById[id] = placeDao.getPlace(id)
        }
        return placesById.get(id)
    }

    /**
     * One shared id map for every place kind, filled by the typed getters, the location lookups
     * and preloadPlaces. Typed getters cast with as?, so an id cached as another kind reads as
     * null.
     */
    private val placesById: LinkedHashMap<Int, Place?> = LinkedHashMap()
    /**
     * Keyed by the name string passed to findPlaceByName. Null results are kept.
     */
    private val placesByKey: LinkedHashMap<String, Place?> = LinkedHashMap()
    /**
     * Keyed by map site id, not place id. Filled by getSiteById, getSiteByMapSiteId and
     * preloadPlaces.
     */
    private val sitesByMapSiteId: LinkedHashMap<Int, Site?> = LinkedHashMap()
    /**
     * Holds whichever place kind was found first at a location. A later typed lookup for another
     * kind at the same key returns null without a DAO query. Example: after getPlaceByLocation
     * stores a Building there, getPoiByLocation returns null.
     */
    val placesByLocation: LinkedHashMap<MapLocation, Place?> = LinkedHashMap()
    private val floorsByLocation: LinkedHashMap<MapLocation, Floor?> = LinkedHashMap()
    /**
     * Built lazily by getMapLabels and reset to null by importData.
     */
    var mapLabels: Map<MapLocation, MapLabel>? = null
    /**
     * Hours exceptions per place id, loaded once per place by getHoursExceptions.
     */
    private val hoursByPlaceId: LinkedHashMap<Int, Array<HoursException>?> = LinkedHashMap()
    /**
     * Keyed by (placeId, exception id), with -1 standing for the regular, exception-free schedule.
     * Each value holds all weekdays for that pair.
     */
    private val schedulesByKey: LinkedHashMap<Pair<Int, Int>, Array<DailySchedule>> =
        LinkedHashMap()


    /**
     * Not cached; each call queries the DAO.
     */
    suspend fun getPlaceActions(placeId: Int): List<PlaceAction> {
        return placeDao.getPlaceActions(placeId).asList()
    }
    /**
     * Null results are cached too, so an empty location is not queried again. A found place is
     * also indexed by id.
     */
    suspend fun getPlaceByLocation(location: MapLocation): Place? {
        if (placesByLocation.containsKey(location)) {
            return placesByLocation[location]
        }
        val place = placeDao.findPlace(
            location.mapSiteId,
            location.mapBuildingId,
            location.mapFloorId,
            location.mapKey
        )
        placesByLocation[location] = place
        if (place != null) {
            placesById[place.id] = place
        }
        return place
    }

    /**
     * Loaded once per place and reused by getOpenStatus and getWeeklyHours, so each exception's
     * start and end are fetched only once.
     */
    suspend fun getHoursExceptions(placeId: Int): Array<HoursException> {
        if (!hoursByPlaceId.containsKey(placeId)) {
            hoursByPlaceId[placeId] = placeDao.getHoursExceptions(placeId)
        }
        return hoursByPlaceId[placeId]!!
    }

    /**
     * Sites use their street address directly. Buildings and POIs on a map are described by site,
     * building and floor names. Other kinds have no address.
     */
    suspend fun getAddressTriple(place: Place): Triple<String?, String?, String?>? {
        return when (place) {
            is Site -> {
                place.streetAddress.toAddressTriple()
            }
            is Building -> {
                place.getBuildingAddress()
            }
            is Poi -> {
                place.getPoiAddress()
            }
            else -> {
                null
            }
        }
    }

    /**
     * With a map location, only the first element is set, to the site name. Without one, the
     * building's street address is split instead.
     */
    suspend fun Building.getBuildingAddress(): Triple<String?, String?, String?>? {
        if (mapLocation == null) return streetAddress.toAddressTriple()
        val siteId = mapLocation!!.mapSiteId
        return Triple(getSiteByMapSiteId(siteId)?.name, null, null)
    }

    /**
     * The second element is the building name, followed by ", floor name" when the floor is found,
     * or null if the building is not found. The third element is always null.
     */
    suspend fun Poi.getPoiAddress(): Triple<String?, String?, String?>? {
        if (mapLocation == null) {
            return streetAddress?.toAddressTriple()
        }
        val siteName = getSiteByMapSiteId(mapLocation!!.mapSiteId)?.name
        val buildingAndFloorName = getBuildingByIds(
            mapLocation!!.mapSiteId,
            mapLocation!!.mapBuildingId
        )
            ?.let {
                val stringBuffer = StringBuilder()
                stringBuffer.append(it.name)
                getFloorByLocation(
                    mapLocation!!.mapSiteId,
                    mapLocation!!.mapBuildingId,
                    mapLocation!!.mapFloorId
                )
                    ?.let { stringBuffer.append(", ${it.name}") }
                stringBuffer.toString()
            }
        return Triple(
            siteName, buildingAndFloorName,
            null
        )
    }

    /**
     * Not cached.
     */
    suspend fun getPlaceMedia(placeId: Int) = placeDao.getPlaceMedia(placeId).asList()

    /**
     * Without a map location, returns the bare name. With building and floor found, returns three
     * lines, such as "Cafe\nLevel 2\nNorth Tower". Otherwise a site returns its name, and any
     * other place gets its site name appended on a second line when the site exists.
     */
    suspend fun getDisplayName(place: Place): String? {
        val mapLocation = place.mapLocation ?: return place.name ?: return null
        val mapSiteId = mapLocation.mapSiteId
        val building = getBuildingByIds(
            mapSiteId,
            mapLocation.mapBuildingId
        )
        if (building != null) {
            val floor = getFloorByLocation(
                mapSiteId,
                mapLocation.mapBuildingId,
                mapLocation.mapFloorId
            )
            if (floor != null) {
                return "${place.name}\n${floor.name}\n${building.name}"
            }
        }
        if (place is Site) return place.name
        val site = getSiteByMapSiteId(mapSiteId)
        if (site != null) return "${place.name}\n${site.name}"
        return place.name
    }

    suspend fun getPoiById(poiId: Int): Poi? {
        // A cached entry of another kind, or a cached null, gives null. Unlike getPlaceById, a POI
        // the DAO does not find is not cached, so it is queried again.
        if (placesById.containsKey(poiId)) return placesById[poiId]?.let { p->p as? Poi }
        val poi = placeDao.getPoi(poiId)
        if (poi != null) placesById[poiId] = poi
        return poi
    }

    /**
     * Only a found POI is stored, under both its id and the location. Misses are not cached.
     */
    suspend fun getPoiByLocation(mapLocation: MapLocation): Poi? {
        if (placesByLocation.containsKey(mapLocation)) {
            return placesByLocation[mapLocation] as? Poi
        }
        val poi = placeDao.findPoi(
            mapLocation.mapSiteId,
            mapLocation.mapBuildingId,
            mapLocation.mapFloorId, mapLocation.mapKey
        )
        if (poi != null) {
            placesById[poi.id] = poi
            placesByLocation[mapLocation] = poi
        }
        return poi
    }

    /**
     * Reads the id from a cached POI. Otherwise the DAO answer is returned without being stored.
     */
    suspend fun getPoiIdByLocation(mapLocation: MapLocation): Int? {
        if (placesByLocation.containsKey(mapLocation)) {
            return (placesByLocation[mapLocation] as? Poi)?.id
        }
        return placeDao.findPlaceId(
            mapLocation.mapSiteId,
            mapLocation.mapBuildingId,
            mapLocation.mapFloorId,
            mapLocation.mapKey
        )
    }

    /**
     * Uses a cached POI's name. Otherwise the DAO's floor label for the full location is returned,
     * uncached.
     */
    suspend fun getPoiNameByLocation(mapLocation: MapLocation):String? {
        if (placesByLocation.containsKey(mapLocation)) {
            return (placesByLocation[mapLocation] as? Poi)?.name
        }
       return placeDao.getFloorLabel(
            mapLocation.mapSiteId,
            mapLocation.mapBuildingId,
            mapLocation.mapFloorId,
            mapLocation.mapKey
        )
    }

    /**
     * The description shown with a recent place: the formatted address for a site, the building
     * and level for a POI, and empty for other kinds.
     */
    suspend fun toRecentPlace(place: Place): RecentPlace {
        val locationDescription = when (place) {
            is Site -> {
                place.formattedAddress
            }
            is Poi -> getLocationDescription(place)
            else -> ""
        }
        return RecentPlace(place, locationDescription)
    }

    /** The place (a site) that holds the availability department [departmentId], if any. */
    suspend fun getAvailabilitySiteById(departmentId: String): AvailabilitySite? =
        placeDao.findSiteByDepartmentId(departmentId)?.let { AvailabilitySite(it.id) }

    /** An availability department's site, by its [placeId]. */
    data class AvailabilitySite(val placeId: Int)

    /**
     * Besides the id, a found site is indexed by its map site id, so getSiteByMapSiteId can answer
     * from cache. A cached non-site id returns null.
     */
    suspend fun getSiteById(siteId: Int): Site? {
        if (placesById.containsKey(siteId)) {
            return (placesById[siteId] as? Site)
        }
        val site = placeDao.getSite(siteId)
        if (site != null) {
            placesById[siteId] = site
            site.mapSiteId?.let { sitesByMapSiteId[it] = site }
        }
        return site
    }

    /**
     * A POI's parent may be a site or a building, so the site is tried first and then the
     * building's parent. Landmarks are resolved through their map site id.
     */
    suspend fun getSiteForPlace(place: Place): Site? {
        return when (place) {
            is Site -> place
            is Building -> {
                getSiteById(place.parentId)
            }
            is Poi -> {
                val site = getSiteById(place.parentId)
                site ?: run {
                    val building = getBuildingById(place.parentId)
                    building?.let { getSiteById(it.parentId) }
                }
            }
            is Landmark -> {
                place.mapSiteId?.let { getSiteByMapSiteId(it) }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Null results are cached too. A found site is also indexed by place id.
     */
    suspend fun getSiteByMapSiteId(siteId: Int): Site? {
        if (sitesByMapSiteId.containsKey(siteId)) {
            return sitesByMapSiteId[siteId]
        }
        val site = placeDao.findSiteByMapSiteId(siteId)
        sitesByMapSiteId[siteId] = site
        site?.let { placesById[it.id] = it }
        return site
    }

    /**
     * Like getSiteForPlace, but a building's parentId is returned without loading the site. The
     * `return` inside let exits the whole function once the POI's parent proves to be a site.
     */
    suspend fun getSiteIdForPlace(place: Place): Int? {
        return when (place) {
            is Site -> place.id
            is Building -> place.parentId
            is Poi -> {
                val site = getSiteById(place.parentId)
                site?.let { return it.id }
                getBuildingById(place.parentId)?.parentId
            }
            is Landmark -> {
                place.mapSiteId?.let { getSiteByMapSiteId(it)?.id }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Tries the POI's parent as a site first, then falls back to a general coordinate lookup with
     * the same parent id. Not cached.
     */
    suspend fun getPoiCoordinates(poi: Poi): LatLng? {
        return placeDao.getLatLngOfSite(poi.parentId) ?: placeDao.getLatLng(poi.parentId)
    }

    /**
     * Calendar numbers SUNDAY as 1 and MONDAY to SATURDAY as 2 to 7. The non-Sunday case therefore
     * indexes day - 2 into Weekday.values(), which needs MONDAY to SATURDAY at ordinals 0 to 5.
     * Example: Wednesday is 4, so index 2.
     */
    fun getWeekday(calendar: Calendar): Weekday {
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        return if (day == Calendar.SUNDAY) {
            Weekday.SUNDAY
        } else {
            Weekday.values()[day - 2]
        }
    }

    /**
     * Produces one entry per Weekday, in enum order, dated within the current week relative to
     * now. diff is negative for weekdays before today's ordinal, so those entries use past dates.
     */
    suspend fun getWeeklyHours(place: Place, now: Calendar): List<WeekdayHoursText> {
        val hoursExceptions = getHoursExceptions(place.id)
        val weekdayNow = getWeekday(now)

        val weeklyHoursText = Weekday.values().map { weekday ->
            //The calendar date for the current weekday
            val diff = weekday.ordinal - weekdayNow.ordinal
            val nowPlusDifference = (now.clone() as Calendar).apply {
                add(Calendar.DATE, diff)
            }
            //The calendar date for the current day.
            val today = if (diff > 0)
                nowPlusDifference
                else
                    now
            val specialException = hoursExceptions.firstOrNull {
                it.startDateMillis.isOnOrBeforeDay(nowPlusDifference) &&
                        it.endDateMillis.isOnOrAfterDay(today)
            }
            // Uses the localized day name, falling back to the enum name when the calendar gives
            // none.
            val dayName = nowPlusDifference.getDisplayName(
                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()
            ) ?: weekday.name
            val hoursText = (specialException?.scheduleType
                ?: place.scheduleType).let { weeklyScheduleType ->
                when (weeklyScheduleType) {
                    WeeklyScheduleType.ALWAYS_OPEN -> context.getString(R.string.open_24h)
                    WeeklyScheduleType.ALWAYS_CLOSED -> context.getString(R.string.closed)
                    WeeklyScheduleType.NONE -> ""
                    WeeklyScheduleType.DAYLIGHT -> context.getString(R.string.daylight_hours)
                    // No schedule row gives an empty text, and an empty range list gives "closed".
                    // Otherwise each range gets its own line, such as "08:00 - 12:00".
                    WeeklyScheduleType.DEFINED -> {
                        val schedule: DailySchedule? =
                            getDailySchedule(place.id, specialException, weekday)
                        when {
                            schedule == null -> ""
                            schedule.hours.isEmpty() -> context.getString(R.string.closed)
                            else -> schedule.hours.joinToString("\n", transform = { range ->
                                "${range.open.formatHourMin()} - ${range.close.formatHourMin()}"
                            })
                        }
                    }
                }
            }
            WeekdayHoursText(dayName, hoursText, specialException?.name)
        }
        // When no day has any text or exception name, the empty list lets callers treat the place
        // as having no hours at all.
        return when {
            weeklyHoursText.all { it.hoursText.isEmpty() && it.exceptionName == null } -> emptyList()
            else -> weeklyHoursText
        }
    }

    /**
     * Loads the given places into the cache in batches, optionally followed by their parents.
     */
    suspend fun preloadPlaces(
        placeIds: Set<Int>,
        loadParents: Boolean = false,
        recurseLevel: Int = 1
    ) {
        // Cached ids need no query; when loadParents is set, their building and POI parents are
        // still collected.
        val (cachedPlaceIds, uncachedPlaceIds) = placeIds.partition { placesById.containsKey(it) }
        val parentIds = mutableSetOf<Int>()

        if (loadParents) {
            val cachedPlaces = cachedPlaceIds.mapNotNull { placesById[it] }
            parentIds.addAll(cachedPlaces.filterIsInstance<Building>().map { it.parentId })
            parentIds.addAll(cachedPlaces.filterIsInstance<Poi>().map { it.parentId })
        }

        // Each batch of up to 100 ids is tried as sites, then buildings, then POIs, then
        // landmarks. Ids found at one step are dropped before the next, so each id meets only as
        // many queries as needed. Ids found nowhere are not stored and are queried again on a
        // later call.
        uncachedPlaceIds.chunked(BATCH_SIZE).forEach { batch ->
            var uncachedBatch = batch
            if (uncachedBatch.isNotEmpty()) {
                placeDao.getSitesByIds(uncachedBatch).forEach {
                    placesById[it.id] = it
                    it.mapSiteId?.let { mapSiteId -> sitesByMapSiteId[mapSiteId] = it }
                }
                uncachedBatch = uncachedBatch.filter { !placesById.containsKey(it) }
            }
            if (uncachedBatch.isNotEmpty()) {
                val buildings = placeDao.getBuildingsByIds(uncachedBatch)
                buildings.forEach {
                    placesById[it.id] = it
                }
                if (loadParents) parentIds.addAll(buildings.map { it.parentId })
                uncachedBatch = uncachedBatch.filter { !placesById.containsKey(it) }
            }
            if (uncachedBatch.isNotEmpty()) {
                val pois = placeDao.getPoisByIds(uncachedBatch)
                pois.forEach {
                    placesById[it.id] = it
                }
                if (loadParents) parentIds.addAll(pois.map { it.parentId })
                uncachedBatch = uncachedBatch.filter { !placesById.containsKey(it) }
            }
            if (uncachedBatch.isNotEmpty()) {
                placeDao.getLandmarksByIds(uncachedBatch).forEach {
                    placesById[it.id] = it
                }
            }
        }
        // Parents are loaded with loadParents still true while recurseLevel < 3. A first call at
        // level 1 can therefore reach level 4, and the last level loads without recursing.
        if (loadParents)
            preloadPlaces(parentIds, recurseLevel < 3, recurseLevel + 1)
    }

    /**
     * Clears every in-memory map before the DAO is emptied and refilled, so no lookup can return a
     * pre-import entry. The file write then runs on the IO dispatcher, with filePath used as the
     * directory.
     */
    override suspend fun importData(value: Array<CMPlace>, filePath: File) {
        placesById.clear()
        placesByKey.clear()
        sitesByMapSiteId.clear()
        placesByLocation.clear()
        floorsByLocation.clear()
        hoursByPlaceId.clear()
        schedulesByKey.clear()
        mapLabels = null
        placeDao.clearAll()
        placeDao.savePlaces(value)
        withContext(Dispatchers.IO) {
            savePlacesFile(filePath, value)
        }
    }

    /**
     * A cached entry of another kind returns null. A building the DAO does not find is not cached.
     */
    suspend fun getBuildingById(buildingId: Int): Building? {
        if (placesById.containsKey(buildingId)) {
            return placesById[buildingId]?.let { it as? Building }
        }
        val building = placeDao.getBuilding(buildingId)
        if (building != null) placesById[buildingId] = building
        return building
    }

    /**
     * Returns the building's short name, or a resource string combining it with the level name
     * when the DAO finds one. Empty when the POI has no map location or the building is not found.
     */
    suspend fun getLocationDescription(poi: Poi): String {
        val mapLocation = poi.mapLocation ?: return ""
        val buildingIdAndName = placeDao.getBuildingIdAndName(mapLocation.mapSiteId, mapLocation.mapBuildingId)
            ?: return ""
        val levelName = placeDao.getPoiName(buildingIdAndName.id, mapLocation.mapFloorId)
        val levelDescription = levelName?.let {
            context.getString(R.string.location_description_with_level, buildingIdAndName.shortName, it)
        }
        return levelDescription ?: buildingIdAndName.shortName
    }

    companion object {
        /**
         * Caps how many ids go into one DAO query in preloadPlaces.
         */
        private const val BATCH_SIZE = 100

        /**
         * Matches by calendar day, inclusive at both ends. When exceptions overlap, the first in
         * array order wins.
         */
        fun Array<HoursException>.findActiveException(calendar: Calendar): HoursException? {
            return firstOrNull {
                it.startDateMillis.isOnOrBeforeDay(calendar) &&
                        it.endDateMillis.isOnOrAfterDay(calendar)
            }
        }
    }

    /**
     * Buildings that are missing, not map-enabled or have no floors are left out. The map keeps
     * the input order, and each building is loaded fresh rather than from cache.
     */
    suspend fun getBuildingsWithFloors(
        buildingIds: List<Int>
    ): LinkedHashMap<Building, List<Floor>> {
        val buildingWithFloorsMap = linkedMapOf<Building, List<Floor>>()
        buildingIds.forEach { buildingId ->
            val buildingAndFloors = placeDao.getBuildingWithFloors(buildingId)
            if (buildingAndFloors != null
                && buildingAndFloors.building.mapEnabled
                && buildingAndFloors.floors.isNotEmpty()
            )
                buildingWithFloorsMap[buildingAndFloors.building] = buildingAndFloors.floors
        }
        return buildingWithFloorsMap
    }


    /**
     * Both the map site and map building id must be set, or the result is null.
     */
    suspend fun getBuildingForPlace(place: Place): Building? {
        val mapSiteId = place.mapSiteId ?: return null
        val mapBuildingId = place.mapBuildingId ?: return null
        return getBuildingByIds(mapSiteId, mapBuildingId)
    }

    /**
     * The two-part MapLocation shares placesByLocation with the full-location place lookups. A
     * miss is not cached.
     */
    suspend fun getBuildingByIds(siteId: Int, buildingId: Int): Building? {
        val mapLocation = MapLocation(siteId, buildingId)
        if (placesByLocation.containsKey(mapLocation)) {
            return placesByLocation[mapLocation] as? Building
        }
        val building = placeDao.getBuildingForFloor(siteId, buildingId)
        if (building != null) {
            placesById[building.id] = building
            placesByLocation[mapLocation] = building
        }
        return building
    }

    /**
     * When includeStreet is set and any surface parking POI is found, the null key is inserted
     * first, so it leads the map's iteration order. Buildings then follow in buildingsOnSite
     * order, each with parking POIs from all its floors. Buildings without any are skipped.
     */
    suspend fun getPoisBySite(
        site: Site,
        includeStreet: Boolean,
    ): LinkedHashMap<Building?, List<Poi>> {
        val poisByBuilding = linkedMapOf<Building?, List<Poi>>()
        if (includeStreet) {
            val surfaceParking = site.surfaceParkingPlaceIds.mapNotNull {
                placeDao.getPoi(it)
            }
            if (surfaceParking.isNotEmpty()) {
                poisByBuilding[null] = surfaceParking
            }
        }
        poisByBuilding.putAll(
            site.buildingsOnSite.mapNotNull {
                placeDao.getBuildingWithFloors(it)
            }.mapNotNull {
                val parkingPois = it.floors
                    .flatMap { floor -> floor.parkingPoiIds }
                    .mapNotNull { poiId -> placeDao.getPoi(poiId) }
                when (parkingPois.isNotEmpty()) {
                    true -> it.building to parkingPois
                    false -> null
                }
            }
        )
        return poisByBuilding
    }

    /**
     * Keeps only landmarks whose current status is true, checking each one through getOpenStatus.
     */
    suspend fun getLandmarks(
        siteId: Int
    ): List<Landmark> {
        val landmarks = placeDao.getLandmarks(siteId)
        val openLandmarks = mutableListOf<Landmark>()
        for (landmark in landmarks) {
            // A null status (DAYLIGHT or NONE) skips the landmark. Only landmarks whose status is
            // true are added. Status is taken at the current time.
            val open = getOpenStatus(landmark).first ?: continue
            if (open) {
                openLandmarks.add(landmark)
            }
        }
        return openLandmarks
    }

    /**
     * Null when the site names no default destination.
     */
    suspend fun getDefaultDestination(site: Site): MapLocation? {
        val placeId = site.defaultDestinationPlaceId ?: return null
        return placeDao.getMapLocation(placeId)
    }

    /**
     * Null when the building has no default map floor id.
     */
    suspend fun getDefaultFloor(building: Building): Floor? {
        val floorId = building.defaultMapFloorId ?: return null
        return placeDao.findFloor(building.id, floorId)
    }

    /**
     * Null results are cached as well.
     */
    suspend fun getPlaceByKey(key: String): Place? {
        if (placesByKey.containsKey(key)) return placesByKey[key]
        val place = placeDao.findPlaceByName(key)
        placesByKey[key] = place
        return place
    }

    /**
     * Only sites, buildings and POIs carry display coordinates; other kinds give null.
     */
    fun getDisplayCoordinates2(place: Place): LatLng? {
        return when (place) {
            is Site -> place.displayCoordinates
            is Building -> place.displayCoordinates
            is Poi -> place.displayCoordinates
            else -> null
        }
    }

    /**
     * With cacheOnly true, a place not already in placesById gives null without a DAO query.
     */
    suspend fun getCoordinatesById(id: Int, cacheOnly: Boolean): LatLng? {
        val place = getPlaceById(id, cacheOnly) ?: return null
        return getDisplayCoordinates2(place)
    }

    /**
     * Built once and reused until importData resets it. Buildings and POIs get type 1 and
     * landmarks type 2. In toMap, later labels replace earlier ones at the same location, so a
     * landmark beats a POI, which beats a building. Labels without a location are dropped.
     */
    suspend fun getMapLabels(): Map<MapLocation, MapLabel> {
        mapLabels.let { if (it!=null) return it }
        val labels = ArrayList<MapLabel>()
        labels.addAll(
            placeDao.getBuildingMapLabels().asList().map {
                MapLabel(
                    type = 1,
                    visibleOnMap = it.visibleOnMap,
                    name = it.name,
                    mapLocation = it.indoorDisplayMapLocation,
                    imageUrl = null,
                    priority = null,
                    redirectPlaceId = null
                )
            }
        )
        labels.addAll(
            placeDao.getPoiMapLabels().asList().map {
                MapLabel(
                    type = 1,
                    visibleOnMap = it.visibleOnMap,
                    name = it.getName(),
                    mapLocation = it.getMapLocation(),
                    imageUrl = null,
                    priority = it.priority,
                    redirectPlaceId = it.nav_instruction_redirectPlaceId
                )
            }
        )
        labels.addAll(
            placeDao.getLandmarkMapLabels().asList().map {
                MapLabel(
                    type = 2,
                    visibleOnMap = it.visibleOnMap,
                    name = it.shortName,
                    mapLocation = it.mapLocation,
                    imageUrl = it.imageUrl,
                    priority = null,
                    redirectPlaceId = null
                )
            }
        )
        mapLabels = labels
            .mapNotNull { it.mapLocation?.let { location -> location to it } }
            .toMap()
        return mapLabels!!
    }

    suspend fun getFloor(buildingId: Int, floorId: Int) = placeDao.findFloor(buildingId, floorId)

    suspend fun getMappedSites() = placeDao.getMappedSites()

    /**
     * A failure while reading the mapped sites is returned as a failed Result rather than thrown.
     */
    suspend fun getAllMappedSites(): Result<List<com.prinelio.client.data.model.db.place.MappedSite>> = runCatching { getMappedSites().toList() }

    /**
     * All three map ids must be set, or the result is null.
     */
    suspend fun getFloorForPlace(place: Place): Floor? {
        val mapSiteId = place.mapSiteId ?: return null
        val mapBuildingId = place.mapBuildingId ?: return null
        val mapFloorId = place.mapFloorId ?: return null
        return getFloorByLocation(mapSiteId, mapBuildingId, mapFloorId)
    }

    /**
     * Null results are cached as well, so a missing floor is queried only once per import.
     */
    suspend fun getFloorByLocation(siteId: Int, buildingId: Int, floorId: Int): Floor? {
        val location = MapLocation(siteId, buildingId, floorId)
        return if (!floorsByLocation.containsKey(location)){
            floorsByLocation[location] = placeDao.getFloorOfBuilding(siteId, buildingId, floorId)
            floorsByLocation[location]
        } else floorsByLocation[location]
    }

    /** The floor's display label at a map location (the start of a recorded pcap's route), or null if there is no such floor. */
    suspend fun getFloorKey(siteId: Int, buildingId: Int, floorId: Int): String? =
        getFloorByLocation(siteId, buildingId, floorId)?.displayName

    /**
     * Loads all weekdays for the place and exception in one query, then picks the weekday in
     * memory. Example: place 42 with no exception uses key (42, -1).
     */
    suspend fun getDailySchedule(
        placeId: Int,
        hoursException: HoursException?,
        weekday: Weekday
    ): DailySchedule? {
        val exceptionId = hoursException?.id ?: -1
        val schedulesKey = Pair(placeId, exceptionId)
        if (!schedulesByKey.containsKey(schedulesKey)) {
            schedulesByKey[schedulesKey] = placeDao.getDailySchedules(placeId, exceptionId)
        }
        return schedulesByKey[schedulesKey]
            ?.find { weekday == it.weekday }
    }

    /**
     * A cached entry of another kind at this location gives null. Only a found landmark is stored,
     * under both its id and the location.
     */
    suspend fun getLandmarkByLocation(location: MapLocation): Landmark? {
        return if (placesByLocation.containsKey(location)){
               placesByLocation[location]?.let { it as? Landmark }
           } else {
               val place = placeDao.findLandmark(
                   location.mapSiteId,
                   location.mapBuildingId,
                   location.mapFloorId,
                   location.mapKey
               )
               if (place != null) {
                   placesById[place.id] = place
                   placesByLocation[location] = place
               }
               place
           }
       }

    /** Writes the imported places back as the set's places file, which the native search reads. */
    private fun savePlacesFile(directory: File, places: Array<CMPlace>) =
        jacksonObjectMapper().writerFor(Array<CMPlace>::class.java).writeValue(File(directory, fileName), places)

    /**
     * The array class handed to the JsonFileCache base for this cache's data.
     */
    override val modelClass: Class<Array<CMPlace>> get() {
        return Array<CMPlace>::class.java
    }

    /**
     * Also used by savePlacesFile as the name of the file written during import.
     */
    override val fileName: String= "places.json"

}
