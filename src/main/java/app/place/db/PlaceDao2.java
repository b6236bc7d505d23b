/*
 * Stores and reads the place model in Room. Each entity type has an insertion adapter that
 * flattens it into numbered statement parameters, and a row reader that rebuilds it from cursor
 * columns by name, so the column order of each INSERT must match its bind positions exactly. Reads
 * go through queryOne or queryArray and writes through insert or clear; CoroutinesRoom runs each
 * one, and the result comes back through the continuation. Lookups by any place id query all four
 * place tables with UNION ALL and pass their arguments once for each table. A nullable nested
 * object is written as a group of NULL columns and read back as null when the whole group is NULL.
 */
package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;
import com.prinelio.client.data.model.cm.place.CMPlace;
import com.prinelio.client.data.model.cm.place.detail.PlacePresence;
import com.prinelio.client.data.model.cm.place.detail.SiteType;
import com.prinelio.client.data.model.cm.place.hours.Weekday;
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType;
import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.brand.Media;
import com.prinelio.client.data.model.db.place.Building;
import com.prinelio.client.data.model.db.place.BuildingIdAndDefaultFloor;
import com.prinelio.client.data.model.db.place.BuildingIdAndName;
import com.prinelio.client.data.model.db.place.BuildingMapLabel;
import com.prinelio.client.data.model.db.place.BuildingWithFloors;
import com.prinelio.client.data.model.db.place.DailySchedule;
import com.prinelio.client.data.model.db.place.Floor;
import com.prinelio.client.data.model.db.place.FloorParkingIds;
import com.prinelio.client.data.model.db.place.GeoTranslation;
import com.prinelio.client.data.model.db.place.HoursException;
import com.prinelio.client.data.model.db.place.HoursRange;
import com.prinelio.client.data.model.db.place.Landmark;
import com.prinelio.client.data.model.db.place.LandmarkMapLabel;
import com.prinelio.client.data.model.db.place.MapLocation;
import com.prinelio.client.data.model.db.place.MappedSite;
import com.prinelio.client.data.model.db.place.NavigationInstruction;
import com.prinelio.client.data.model.db.place.Place;
import com.prinelio.client.data.model.db.place.PlaceAction;
import com.prinelio.client.data.model.db.place.PlaceDetail;
import com.prinelio.client.data.model.db.place.PlaceMedia;
import com.prinelio.client.data.model.db.place.Poi;
import com.prinelio.client.data.model.db.place.PoiMapLabel;
import com.prinelio.client.data.model.db.place.Site;
import com.prinelio.client.data.model.db.place.SiteGeofence;
import com.prinelio.client.data.model.db.place.SiteRegion;
import com.prinelio.client.data.model.db.place.StreetAddress;
import com.prinelio.client.data.model.db.place.SurfaceParkingIds;
import com.prinelio.client.data.model.local.parking.ParkingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import place.DashSplitterKt;
import place.HoursRangeFactoryKt;
import place.HoursRangeFormatterKt;
import place.PlaceConverter;

/**
 * {@link PlaceDao} over the Sites, Buildings, Floors, Pois, Landmarks, PlaceHours,
 * PlaceHoursExceptions, PlaceMedia and PlaceActions tables. A place id may name a row of Sites,
 * Buildings, Pois or Landmarks. Map locations are matched on (mapSiteId, mapBuildingId, mapFloorId,
 * mapKey). Lists and sets are stored as comma separated text through PlaceConverter; hours as
 * "open-close" ranges joined by commas.
 */
public final class PlaceDao2 implements PlaceDao {
    /** The detail columns shared by Sites, Buildings, Pois and Landmarks, in table order. */
    private static final String DETAIL_COLUMNS = "`name`,`shortName`,`description`,`visibleOnMap`,`searchable`,`departmentIds`,`imageUrl`,`scheduleType`,`mapSiteId`,`mapBuildingId`,`mapFloorId`,`mapKey`,`dashboard_action_label`,`dashboard_action_shortLabel`,`dashboard_action_url`,`dashboard_action_iconImageUrl`,`dashboard_action_iconTintColor`";
    /**
     * Seventeen placeholders, one for each entry of DETAIL_COLUMNS. The two must keep the same
     * length, or every later bind position in the site, building, POI and landmark inserts shifts.
     */
    private static final String DETAIL_PARAMS = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
    /**
     * Four placeholders, bound in the order map site id, map building id, map floor id, map key;
     * every query that uses AT_LOCATION passes its arguments in that order.
     */
    private static final String AT_LOCATION = "mapSiteId = ? AND mapBuildingId = ? AND mapFloorId = ? AND mapKey = ?";

    public final RoomDatabase __db;
    /**
     * One converter is shared by all bind and read code. A value written with formatLatLng,
     * joinInts or joinStrings is read back with the matching parse method, so the two sides must
     * change together.
     */
    public final PlaceConverter __converters = new PlaceConverter();
    public final EntityInsertionAdapter<Site> __insertionAdapterOfSite;
    public final EntityInsertionAdapter<Building> __insertionAdapterOfBuilding;
    public final EntityInsertionAdapter<Floor> __insertionAdapterOfFloor;
    public final EntityInsertionAdapter<Poi> __insertionAdapterOfPoi;
    public final EntityInsertionAdapter<Landmark> __insertionAdapterOfLandmark;
    public final PlaceMediaInsertQuery __insertionAdapterOfPlaceMedia;
    public final PlaceActionInsertQuery __insertionAdapterOfPlaceAction;
    public final EntityInsertionAdapter<DailySchedule> __insertionAdapterOfDailySchedule;
    public final EntityInsertionAdapter<HoursException> __insertionAdapterOfHoursException;
    public final DeleteSitesQuery __preparedStmtOfClearSites;
    public final DeleteBuildingsQuery __preparedStmtOfClearBuildings;
    public final DeleteFloorsQuery __preparedStmtOfClearFloors;
    public final DeletePoisQuery __preparedStmtOfClearPois;
    public final DeleteLandmarksQuery __preparedStmtOfClearLandmarks;
    public final DeletePlaceMediaQuery __preparedStmtOfClearPlaceMedia;
    public final DeletePlaceActionsQuery __preparedStmtOfClearPlaceActions;
    public final DeletePlaceHoursQuery __preparedStmtOfClearDailySchedules;
    public final DeletePlaceHoursExceptionsQuery __preparedStmtOfClearHoursExceptions;

    /**
     * Builds each insertion adapter and delete statement once. Each keeps its compiled statement
     * and reuses it across calls, which the insert and clear helpers depend on when they acquire
     * and release it.
     */
    public PlaceDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSite = new EntityInsertionAdapter<Site>(__db) {
            @Override
            public String createQuery() {
                // 14 site columns, then 17 detail, 5 address, center, radius and 5 geo columns
                // make 43 placeholders, which bind fills at positions 1 to 43. OR REPLACE means a
                // site written again under an existing key replaces the old row instead of
                // failing.
                return "INSERT OR REPLACE INTO `Sites` (`id`,`siteType`,`mapEnabled`,`defaultDestinationPlaceId`,`destinationCoordinates`,`displayCoordinates`,`formattedAddress`,`buildingsOnSite`,`parkingType`,`surfaceParkingPlaceIds`,`parkingStrictArrival`,`navigationEnabled`,`outdoorNavigationEnabled`,`navigationFallbackEnabled`," + DETAIL_COLUMNS + ",`street`,`suite`,`city`,`state`,`postalCode`,`center`,`radius`,`geo_lat`,`geo_lon`,`geo_mapRotation`,`geo_x`,`geo_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?," + DETAIL_PARAMS + ",?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Site entity) {
                statement.bindLong(1, entity.getId());
                // The enum is stored by its name. A null site type is stored as NULL, and
                // siteReader reads it back as null instead of calling valueOf.
                bindNullable(statement, 2, entity.getSiteType() == null ? null : entity.getSiteType().name());
                statement.bindLong(3, entity.getMapEnabled() ? 1 : 0);
                bindNullable(statement, 4, entity.getDefaultDestinationPlaceId());
                bindNullable(statement, 5, __converters.formatLatLng(entity.getDestinationCoordinates()));
                bindNullable(statement, 6, __converters.formatLatLng(entity.getDisplayCoordinates()));
                statement.bindString(7, entity.getFormattedAddress());
                bindNullable(statement, 8, __converters.joinInts(entity.getBuildingsOnSite()));
                statement.bindString(9, entity.getParkingType().name());
                bindNullable(statement, 10, __converters.joinInts(entity.getSurfaceParkingPlaceIds()));
                bindNullable(statement, 11, entity.getParkingStrictArrival());
                statement.bindLong(12, entity.getNavigationEnabled() ? 1 : 0);
                statement.bindLong(13, entity.getOutdoorNavigationEnabled() ? 1 : 0);
                bindNullable(statement, 14, entity.getNavigationFallbackEnabled());
                // The detail block fills 15 to 31 and the address 32 to 36; bindDetail explains
                // the layout inside the block.
                bindDetail(statement, 15, entity.getDetail());
                bindAddress(statement, 32, entity.getStreetAddress());
                SiteGeofence geofence = entity.getGeofence();
                // With no geofence, center and radius are both NULL. siteReader builds a geofence
                // only when center is set, so a missing one reads back as null.
                bindNullable(statement, 37, geofence == null ? null : __converters.formatLatLng(geofence.getCenter()));
                if (geofence == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindDouble(38, geofence.getRadius());
                }
                // There is no null check, so a site needs a geo translation to be inserted;
                // siteReader likewise always builds one from the five geo columns.
                GeoTranslation geo = entity.getGeoTranslation();
                statement.bindDouble(39, geo.getLat());
                statement.bindDouble(40, geo.getLon());
                statement.bindDouble(41, geo.getMapRotation());
                statement.bindDouble(42, geo.getX());
                statement.bindDouble(43, geo.getY());
            }
        };
        this.__insertionAdapterOfBuilding = new EntityInsertionAdapter<Building>(__db) {
            @Override
            public String createQuery() {
                // 7 building columns, 17 detail, 4 indoor display location and 5 address columns
                // make 33 placeholders.
                return "INSERT OR REPLACE INTO `Buildings` (`id`,`parentId`,`mapEnabled`,`defaultMapFloorId`,`defaultDestinationPlaceId`,`destinationCoordinates`,`displayCoordinates`," + DETAIL_COLUMNS + ",`indoorDisplay_mapSiteId`,`indoorDisplay_mapBuildingId`,`indoorDisplay_mapFloorId`,`indoorDisplay_mapKey`,`street`,`suite`,`city`,`state`,`postalCode`) VALUES (?,?,?,?,?,?,?," + DETAIL_PARAMS + ",?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Building entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                statement.bindLong(3, entity.getMapEnabled() ? 1 : 0);
                bindNullable(statement, 4, entity.getDefaultMapFloorId());
                bindNullable(statement, 5, entity.getDefaultDestinationPlaceId());
                bindNullable(statement, 6, __converters.formatLatLng(entity.getDestinationCoordinates()));
                bindNullable(statement, 7, __converters.formatLatLng(entity.getDisplayCoordinates()));
                bindDetail(statement, 8, entity.getDetail());
                // Positions 25 to 28 hold the indoor display location under the indoorDisplay_
                // prefix; buildingReader reads it back through readMapLocation with that same
                // prefix.
                bindMapLocation(statement, 25, entity.getIndoorDisplayMapLocation());
                bindAddress(statement, 29, entity.getStreetAddress());
            }
        };
        this.__insertionAdapterOfFloor = new EntityInsertionAdapter<Floor>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a floor whose id is still 0 is
                // written without an explicit id; floorReader later puts the stored id back with
                // setId.
                return "INSERT OR REPLACE INTO `Floors` (`buildingId`,`mapFloorId`,`name`,`shortName`,`parkingPoiIds`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Floor entity) {
                statement.bindLong(1, entity.getBuildingId());
                statement.bindLong(2, entity.getMapFloorId());
                statement.bindString(3, entity.getName());
                bindNullable(statement, 4, entity.getShortName());
                bindNullable(statement, 5, __converters.joinInts(entity.getParkingPoiIds()));
                statement.bindLong(6, entity.getId());
            }
        };
        this.__insertionAdapterOfPoi = new EntityInsertionAdapter<Poi>(__db) {
            @Override
            public String createQuery() {
                // 6 POI columns, 17 detail, 5 address and 4 navigation instruction columns make 32
                // placeholders.
                return "INSERT OR REPLACE INTO `Pois` (`id`,`parentId`,`displayCoordinates`,`priority`,`disclaimer`,`arrivalImageUrl`," + DETAIL_COLUMNS + ",`street`,`suite`,`city`,`state`,`postalCode`,`nav_instruction_acceptOnly`,`nav_instruction_imageUrl`,`nav_instruction_message`,`nav_instruction_redirectPlaceId`) VALUES (?,?,?,?,?,?," + DETAIL_PARAMS + ",?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Poi entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getParentId());
                bindNullable(statement, 3, __converters.formatLatLng(entity.getDisplayCoordinates()));
                statement.bindLong(4, entity.getPriority());
                bindNullable(statement, 5, entity.getDisclaimer());
                bindNullable(statement, 6, entity.getArrivalImageUrl());
                bindDetail(statement, 7, entity.getDetail());
                bindAddress(statement, 24, entity.getStreetAddress());
                NavigationInstruction instruction = entity.getNavigationInstruction();
                // With no instruction, all four columns are NULL, and poiReader reads that back as
                // no instruction.
                if (instruction == null) {
                    for (int i = 29; i <= 32; i++) {
                        statement.bindNull(i);
                    }
                } else {
                    // Stored as 1 or 0. On reading, a NULL acceptOnly next to other set fields
                    // becomes false.
                    statement.bindLong(29, instruction.getAcceptOnly() ? 1 : 0);
                    bindNullable(statement, 30, instruction.getImageUrl());
                    bindNullable(statement, 31, instruction.getMessage());
                    bindNullable(statement, 32, instruction.getRedirectPlaceId());
                }
            }
        };
        this.__insertionAdapterOfLandmark = new EntityInsertionAdapter<Landmark>(__db) {
            @Override
            public String createQuery() {
                // The id plus the 17 detail columns are the whole landmark row.
                return "INSERT OR REPLACE INTO `Landmarks` (`id`," + DETAIL_COLUMNS + ") VALUES (?," + DETAIL_PARAMS + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Landmark entity) {
                statement.bindLong(1, entity.getId());
                bindDetail(statement, 2, entity.getDetail());
            }
        };
        this.__insertionAdapterOfPlaceMedia = new PlaceMediaInsertQuery(__db);
        this.__insertionAdapterOfPlaceAction = new PlaceActionInsertQuery(__db);
        this.__insertionAdapterOfDailySchedule = new EntityInsertionAdapter<DailySchedule>(__db) {
            @Override
            public String createQuery() {
                // getDailySchedules selects these rows by placeId and exceptionId together, so
                // both belong to the row's identity as this DAO uses it.
                return "INSERT OR REPLACE INTO `PlaceHours` (`placeId`,`exceptionId`,`weekday`,`hours`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailySchedule entity) {
                statement.bindLong(1, entity.getPlaceId());
                statement.bindLong(2, entity.getExceptionId());
                statement.bindString(3, entity.getWeekday().name());
                // All ranges share one text column. An empty list is stored as "", which
                // parseHours turns back into an empty list.
                statement.bindString(4, joinHours(entity.getHours()));
            }
        };
        this.__insertionAdapterOfHoursException = new EntityInsertionAdapter<HoursException>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PlaceHoursExceptions` (`id`,`placeId`,`name`,`startDateMillis`,`endDateMillis`,`scheduleType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HoursException entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPlaceId());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, entity.getStartDateMillis());
                statement.bindLong(5, entity.getEndDateMillis());
                // Stored by enum name and read back with WeeklyScheduleType.valueOf, so a renamed
                // constant no longer reads from existing rows.
                statement.bindString(6, entity.getScheduleType().name());
            }
        };
        this.__preparedStmtOfClearSites = new DeleteSitesQuery(__db);
        this.__preparedStmtOfClearBuildings = new DeleteBuildingsQuery(__db);
        this.__preparedStmtOfClearFloors = new DeleteFloorsQuery(__db);
        this.__preparedStmtOfClearPois = new DeletePoisQuery(__db);
        this.__preparedStmtOfClearLandmarks = new DeleteLandmarksQuery(__db);
        this.__preparedStmtOfClearPlaceMedia = new DeletePlaceMediaQuery(__db);
        this.__preparedStmtOfClearPlaceActions = new DeletePlaceActionsQuery(__db);
        this.__preparedStmtOfClearDailySchedules = new DeletePlaceHoursQuery(__db);
        this.__preparedStmtOfClearHoursExceptions = new DeletePlaceHoursExceptionsQuery(__db);
    }

    // ----- binding helpers -----

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        // NULL for a missing string; the read helpers map NULL back to null.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * true becomes 1, false 0, null NULL. getBoolean reverses this and reads any nonzero value as
     * true.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    /** Binds the 17 detail columns from position start on. */
    private void bindDetail(SupportSQLiteStatement statement, int start, PlaceDetail detail) {
        // From start the order is: name, shortName, description, visibleOnMap, searchable,
        // departmentIds, imageUrl and scheduleType at start to start+7, then the map location at
        // start+8 to start+11, then the dashboard action at start+12 to start+16. For a site start
        // is 15, so the map location takes 23 to 26 and the action 27 to 31.
        statement.bindString(start, detail.getName());
        bindNullable(statement, start + 1, detail.getShortName());
        statement.bindString(start + 2, detail.getDescription());
        // Presence values are stored by enum name; readDetail reads them back with
        // PlacePresence.valueOf.
        statement.bindString(start + 3, detail.getVisibleOnMap().name());
        statement.bindString(start + 4, detail.getSearchable().name());
        // The department ids are joined into text, and findSiteByDepartmentId searches that text
        // with LIKE.
        bindNullable(statement, start + 5, __converters.joinStrings(detail.getDepartmentIds()));
        bindNullable(statement, start + 6, detail.getImageUrl());
        statement.bindString(start + 7, detail.getScheduleType().name());
        bindMapLocation(statement, start + 8, detail.getMapLocation());
        ActionLink action = detail.getDashboardAction();
        // A null action makes all five columns NULL, and readDetail reads that back as null.
        if (action == null) {
            for (int i = start + 12; i <= start + 16; i++) {
                statement.bindNull(i);
            }
        } else {
            bindNullable(statement, start + 12, action.getLabel());
            bindNullable(statement, start + 13, action.getShortLabel());
            bindNullable(statement, start + 14, action.getUrl());
            bindNullable(statement, start + 15, action.getIconImageUrl());
            bindNullable(statement, start + 16, action.getIconTintColor());
        }
    }

    private static void bindMapLocation(SupportSQLiteStatement statement, int start, MapLocation location) {
        // A null location makes all four columns NULL; readMapLocation turns an all-NULL group
        // back into null.
        if (location == null) {
            for (int i = start; i <= start + 3; i++) {
                statement.bindNull(i);
            }
        } else {
            statement.bindLong(start, location.getMapSiteId());
            statement.bindLong(start + 1, location.getMapBuildingId());
            statement.bindLong(start + 2, location.getMapFloorId());
            statement.bindString(start + 3, location.getMapKey());
        }
    }

    private static void bindAddress(SupportSQLiteStatement statement, int start, StreetAddress address) {
        // A null address makes all five columns NULL; readAddress turns an all-NULL group back
        // into null.
        if (address == null) {
            for (int i = start; i <= start + 4; i++) {
                statement.bindNull(i);
            }
        } else {
            statement.bindString(start, address.getStreet());
            bindNullable(statement, start + 1, address.getSuite());
            statement.bindString(start + 2, address.getCity());
            statement.bindString(start + 3, address.getState());
            statement.bindString(start + 4, address.getPostalCode());
        }
    }

    /**
     * Formats each range with the shared formatter and joins the results with bare commas. An
     * empty list gives "", and one range gives its formatted text with no comma.
     */
    private static String joinHours(List<HoursRange> hours) {
        StringBuilder builder = new StringBuilder();
        for (HoursRange range : hours) {
            // A comma goes only between entries, so the text never starts or ends with one, and
            // parseHours gets back exactly one piece for each range.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(HoursRangeFormatterKt.getHoursRangeFormatter().invoke(range));
        }
        return builder.toString();
    }

    /**
     * Splits the stored text on commas and turns each piece into a range through the dash splitter
     * and the range factory.
     */
    private static List<HoursRange> parseHours(String text) {
        ArrayList<HoursRange> hours = new ArrayList<>();
        // Needed because "".split(",") returns one empty piece, which would otherwise reach the
        // range factory as a range.
        if (text == null || text.isEmpty()) {
            return hours;
        }
        for (String range : text.split(",")) {
            hours.add(HoursRangeFactoryKt.getHoursRangeFactory().invoke(DashSplitterKt.getDashSplitter().invoke(range)));
        }
        return hours;
    }

    // ----- reading helpers -----

    /** Reads one row of the current cursor position. */
    private interface RowReader<T> {
        /**
         * Reads only the row the cursor is on; queryOne, queryArray and getBuildingWithFloors move
         * the cursor.
         */
        T read(Cursor cursor);
    }

    private static String getString(Cursor cursor, String column) {
        // Throws when the query did not select the column, so every reader needs a SELECT that
        // includes each column it reads.
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Integer getInt(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // Boxed, so a NULL column gives null instead of 0.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Boolean getBoolean(Cursor cursor, String column) {
        Integer value = getInt(cursor, column);
        // Any nonzero value counts as true, matching the 1 and 0 the binders write.
        return value == null ? null : value != 0;
    }

    private LatLng getLatLng(Cursor cursor, String column) {
        String text = getString(cursor, column);
        // NULL gives null without calling the converter.
        return text == null ? null : __converters.parseLatLng(text);
    }

    private List<Integer> getIntList(Cursor cursor, String column) {
        List<Integer> list = __converters.parseIntList(getString(cursor, column));
        // When the converter gives null, the result is an empty list; callers never get null here.
        return list == null ? new ArrayList<>() : list;
    }

    /** A map location whose four columns are all NULL reads as null. */
    private static MapLocation readMapLocation(Cursor cursor, String prefix) {
        // The prefix picks the column group: "" for a place's own location, "indoorDisplay_" for a
        // building's indoor display location.
        Integer siteId = getInt(cursor, prefix + "mapSiteId");
        Integer buildingId = getInt(cursor, prefix + "mapBuildingId");
        Integer floorId = getInt(cursor, prefix + "mapFloorId");
        String key = getString(cursor, prefix + "mapKey");
        if (siteId == null && buildingId == null && floorId == null && key == null) {
            return null;
        }
        // A group with only some columns set still gives a location, with -1 for a missing id and
        // "" for a missing key. For example, mapSiteId 3 with the rest NULL gives MapLocation(3,
        // -1, -1, "").
        return new MapLocation(siteId == null ? -1 : siteId, buildingId == null ? -1 : buildingId, floorId == null ? -1 : floorId, key == null ? "" : key);
    }

    private PlaceDetail readDetail(Cursor cursor) {
        ActionLink action = null;
        String label = getString(cursor, "dashboard_action_label");
        String shortLabel = getString(cursor, "dashboard_action_shortLabel");
        String url = getString(cursor, "dashboard_action_url");
        String iconImageUrl = getString(cursor, "dashboard_action_iconImageUrl");
        String iconTintColor = getString(cursor, "dashboard_action_iconTintColor");
        // The action is rebuilt when any one of its five columns is set. An action whose five
        // fields were all null therefore reads back as null.
        if (label != null || shortLabel != null || url != null || iconImageUrl != null || iconTintColor != null) {
            action = new ActionLink(label, shortLabel, url, iconImageUrl, iconTintColor);
        }
        // Rebuilds the set from the text that joinStrings wrote.
        Set<String> departmentIds = __converters.parseStringSet(getString(cursor, "departmentIds"));
        // The constructor order differs from the column order: the map location comes fourth here
        // but sits after scheduleType in the table.
        return new PlaceDetail(
                getString(cursor, "name"),
                getString(cursor, "shortName"),
                getString(cursor, "description"),
                readMapLocation(cursor, ""),
                PlacePresence.valueOf(getString(cursor, "visibleOnMap")),
                PlacePresence.valueOf(getString(cursor, "searchable")),
                departmentIds,
                getString(cursor, "imageUrl"),
                WeeklyScheduleType.valueOf(getString(cursor, "scheduleType")),
                action);
    }

    private StreetAddress readAddress(Cursor cursor) {
        String street = getString(cursor, "street");
        String suite = getString(cursor, "suite");
        String city = getString(cursor, "city");
        String state = getString(cursor, "state");
        String postalCode = getString(cursor, "postalCode");
        // An address is rebuilt only when at least one of its five columns is set.
        if (street == null && suite == null && city == null && state == null && postalCode == null) {
            return null;
        }
        return new StreetAddress(street, suite, city, state, postalCode);
    }

    /**
     * Reads a full Sites row; callers must select every Sites column, since each getter throws on
     * a missing one.
     */
    private final RowReader<Site> siteReader = cursor -> {
        String siteType = getString(cursor, "siteType");
        LatLng center = getLatLng(cursor, "center");
        // The radius is read only when center is set, which matches the binder writing both as
        // NULL for a missing geofence.
        SiteGeofence geofence = center == null ? null : new SiteGeofence(center, cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "radius")));
        // The geo columns are read as raw numbers with no null check, matching the binder, which
        // always writes all five.
        GeoTranslation geo = new GeoTranslation(
                cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "geo_lat")),
                cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "geo_lon")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "geo_mapRotation")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "geo_x")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "geo_y")));
        return new Site(
                getInt(cursor, "id"),
                siteType == null ? null : SiteType.valueOf(siteType),
                getBoolean(cursor, "mapEnabled"),
                getInt(cursor, "defaultDestinationPlaceId"),
                getLatLng(cursor, "destinationCoordinates"),
                getLatLng(cursor, "displayCoordinates"),
                getString(cursor, "formattedAddress"),
                getIntList(cursor, "buildingsOnSite"),
                ParkingType.valueOf(getString(cursor, "parkingType")),
                getIntList(cursor, "surfaceParkingPlaceIds"),
                getBoolean(cursor, "parkingStrictArrival"),
                getBoolean(cursor, "navigationEnabled"),
                getBoolean(cursor, "outdoorNavigationEnabled"),
                getBoolean(cursor, "navigationFallbackEnabled"),
                readDetail(cursor),
                readAddress(cursor),
                geofence,
                geo);
    };

    /**
     * Reads a full Buildings row, including the indoorDisplay_ group, which comes back as null
     * when all four of its columns are NULL.
     */
    private final RowReader<Building> buildingReader = cursor -> new Building(
            getInt(cursor, "id"),
            getInt(cursor, "parentId"),
            getBoolean(cursor, "mapEnabled"),
            getInt(cursor, "defaultMapFloorId"),
            getInt(cursor, "defaultDestinationPlaceId"),
            getLatLng(cursor, "destinationCoordinates"),
            getLatLng(cursor, "displayCoordinates"),
            readDetail(cursor),
            readMapLocation(cursor, "indoorDisplay_"),
            readAddress(cursor));

    private final RowReader<Poi> poiReader = cursor -> {
        NavigationInstruction instruction = null;
        Boolean acceptOnly = getBoolean(cursor, "nav_instruction_acceptOnly");
        String imageUrl = getString(cursor, "nav_instruction_imageUrl");
        String message = getString(cursor, "nav_instruction_message");
        Integer redirectPlaceId = getInt(cursor, "nav_instruction_redirectPlaceId");
        // An instruction is rebuilt when any of its four columns is set; if only other fields are
        // set, acceptOnly defaults to false.
        if (acceptOnly != null || imageUrl != null || message != null || redirectPlaceId != null) {
            instruction = new NavigationInstruction(acceptOnly != null && acceptOnly, imageUrl, message, redirectPlaceId);
        }
        return new Poi(
                getInt(cursor, "id"),
                getInt(cursor, "parentId"),
                getLatLng(cursor, "displayCoordinates"),
                getInt(cursor, "priority"),
                getString(cursor, "disclaimer"),
                getString(cursor, "arrivalImageUrl"),
                readDetail(cursor),
                readAddress(cursor),
                instruction);
    };

    /**
     * Reads only the id and the detail columns, which are the whole Landmarks row.
     */
    private final RowReader<Landmark> landmarkReader = cursor -> new Landmark(getInt(cursor, "id"), readDetail(cursor));

    private final RowReader<Floor> floorReader = cursor -> {
        Floor floor = new Floor(
                getInt(cursor, "buildingId"),
                getInt(cursor, "mapFloorId"),
                getString(cursor, "name"),
                getString(cursor, "shortName"),
                getIntList(cursor, "parkingPoiIds"));
        // The id is not a constructor argument, so it is set afterwards from the stored column.
        floor.setId(getInt(cursor, "id"));
        return floor;
    };

    /**
     * Reads only the displayCoordinates column, so the queries that use it must select a column
     * with that name.
     */
    private final RowReader<LatLng> latLngReader = cursor -> getLatLng(cursor, "displayCoordinates");

    /**
     * Reads the unprefixed location columns; a row whose four columns are all NULL gives a null
     * element.
     */
    private final RowReader<MapLocation> mapLocationReader = cursor -> readMapLocation(cursor, "");

    // ----- query helpers -----

    /** Binds each argument in order: Integer as long, anything else as string. */
    private static RoomSQLiteQuery acquire(String sql, Object... args) {
        // Takes a query from Room's pool sized for the argument count. Positions are 1-based, so
        // args[i] binds at i + 1; the helper that runs the query releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                query.bindLong(i + 1, (Integer) args[i]);
            } else {
                // Strings and any other object are bound as text through String.valueOf.
                query.bindString(i + 1, String.valueOf(args[i]));
            }
        }
        return query;
    }

    /** "IN (?,?,...)" over the ids, for a query whose other arguments come first. */
    private static String inList(List<Integer> ids) {
        // Writes one placeholder for each id, so three ids give "(?,?,?)". The caller must bind
        // the ids in the same order.
        StringBuilder builder = new StringBuilder("(");
        StringUtil.appendPlaceholders(builder, ids.size());
        return builder.append(")").toString();
    }

    /** The first row, or null when there is none. */
    private <T> Object queryOne(RoomSQLiteQuery query, RowReader<T> reader, Continuation<? super T> continuation) {
        // Runs outside a transaction with a fresh cancellation signal. The cursor and query are
        // released in the finally block whether reading succeeds or throws, so each acquired query
        // runs only once.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<T>() {
            @Override
            public T call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Only the first row is read and any others are ignored, which is why most
                    // lookups add ORDER BY id so that the lowest id wins.
                    return cursor.moveToFirst() ? reader.read(cursor) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    private <T> Object queryArray(RoomSQLiteQuery query, RowReader<T> reader, T[] empty, Continuation<? super T[]> continuation) {
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<T[]>() {
            @Override
            public T[] call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Sized to the row count up front, so adding the rows does not resize the
                    // list.
                    ArrayList<T> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(reader.read(cursor));
                    }
                    // The zero-length array passed in gives the result its element type. With no
                    // rows the result is an empty array, never null.
                    return result.toArray(empty);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one write transaction. adapter.insert runs the shared statement
     * once for each entity.
     */
    private <T> Object insert(EntityInsertionAdapter<T> adapter, List<? extends T> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    adapter.insert(entities);
                    // Reached only if every row was written. If any insert throws, endTransaction
                    // runs without this and rolls back the whole list.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs one shared delete statement in a write transaction. It acquires the statement before
     * the transaction starts and returns it after the transaction ends, even when the delete
     * throws.
     */
    private Object clear(SharedSQLiteStatement delete, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = delete.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    delete.release(statement);
                }
            }
        }, continuation);
    }

    /** The same selection over the four place tables, their columns in the given list. */
    private static String overPlaces(String columns, String where) {
        // The where clause is repeated, so its placeholders appear four times and callers must
        // pass their arguments four times in order. UNION ALL keeps duplicates, so an id found in
        // two tables gives two rows. The selected columns must exist in all four tables.
        return "SELECT " + columns + " FROM Sites WHERE " + where
                + " UNION ALL SELECT " + columns + " FROM Buildings WHERE " + where
                + " UNION ALL SELECT " + columns + " FROM Pois WHERE " + where
                + " UNION ALL SELECT " + columns + " FROM Landmarks WHERE " + where;
    }

    // ----- map locations and coordinates -----

    @Override
    public Object getMapLocationsByIds(List<Integer> ids, Continuation<? super MapLocation[]> continuation) {
        String in = inList(ids);
        // The id list is repeated once for each table's IN clause. For example, ids [5, 9] give
        // args 5, 9, 5, 9, 5, 9, 5, 9.
        Object[] args = new Object[ids.size() * 4];
        for (int i = 0; i < args.length; i++) {
            args[i] = ids.get(i % ids.size());
        }
        // A place whose location columns are all NULL gives a null element, so the array can hold
        // nulls.
        return queryArray(acquire(overPlaces("mapSiteId, mapBuildingId, mapFloorId, mapKey", "id IN " + in), args), mapLocationReader, new MapLocation[0], continuation);
    }

    @Override
    public Object getMapLocation(int id, Continuation<? super MapLocation> continuation) {
        // The id is passed four times, once for each table, and queryOne keeps whichever row comes
        // first; with no match in any table the result is null.
        return queryOne(acquire(overPlaces("mapSiteId, mapBuildingId, mapFloorId, mapKey", "id = ?"), id, id, id, id), mapLocationReader, continuation);
    }

    /**
     * The id is passed three times, once for each SELECT. A place with no coordinates, or an id
     * that matches nothing, gives null.
     */
    @Override
    public Object getLatLng(int id, Continuation<? super LatLng> continuation) {
        // Landmarks have no coordinates.
        return queryOne(acquire("SELECT displayCoordinates FROM Sites WHERE id = ? UNION ALL SELECT displayCoordinates FROM Buildings WHERE id = ? UNION ALL SELECT displayCoordinates FROM Pois WHERE id = ?", id, id, id), latLngReader, continuation);
    }

    @Override
    public Object getLatLngOfSite(int siteId, Continuation<? super LatLng> continuation) {
        // Looks only at Sites, so POI or building ids give null here.
        return queryOne(acquire("SELECT displayCoordinates FROM Sites WHERE id = ?", siteId), latLngReader, continuation);
    }

    // ----- sites -----

    @Override
    public Object findSite(int id, Continuation<? super Site> continuation) {
        return queryOne(acquire("SELECT * FROM Sites WHERE id = ?", id), siteReader, continuation);
    }

    @Override
    public Object getSite(int id, Continuation<? super Site> continuation) {
        // Runs the same lookup as findSite; an unknown id gives null.
        return queryOne(acquire("SELECT * FROM Sites WHERE id = ?", id), siteReader, continuation);
    }

    @Override
    public Object findSiteByMapSiteId(int mapSiteId, Continuation<? super Site> continuation) {
        // Matches on the map site id, not the row id; the first row returned wins.
        return queryOne(acquire("SELECT * FROM Sites WHERE mapSiteId = ?", mapSiteId), siteReader, continuation);
    }

    @Override
    public Object getSitesByIds(List<Integer> ids, Continuation<? super Site[]> continuation) {
        // ids.toArray() binds each Integer as a long. ORDER BY name sorts the result by name, not
        // by the order of ids, and unknown ids are skipped.
        return queryArray(acquire("SELECT * FROM Sites WHERE id IN " + inList(ids) + " ORDER BY name", ids.toArray()), siteReader, new Site[0], continuation);
    }

    /**
     * The id must match a whole slash-delimited token. deptId "b" becomes the pattern '%/b/%',
     * which matches the stored "/a/,/b/" but not "/ab/". When several sites match, the lowest id
     * wins.
     */
    @Override
    public Object findSiteByDepartmentId(String deptId, Continuation<? super Site> continuation) {
        // Department ids are stored as "/a/,/b/".
        return queryOne(acquire("SELECT * FROM Sites WHERE departmentIds LIKE '%/' || ? || '/%' ORDER BY id", deptId), siteReader, continuation);
    }

    @Override
    public Object getMappedSites(Continuation<? super MappedSite[]> continuation) {
        // Only sites with the map enabled and a map site id, sorted by name. PcapSettingsFragment
        // passes the mapSiteId of the tapped row on to the capture list.
        return queryArray(acquire("SELECT id, mapSiteId, name, shortName FROM Sites WHERE mapEnabled = 1 AND mapSiteId IS NOT NULL ORDER BY name"),
                cursor -> new MappedSite(getInt(cursor, "id"), getInt(cursor, "mapSiteId"), getString(cursor, "name"), getString(cursor, "shortName")),
                new MappedSite[0], continuation);
    }

    @Override
    public Object getSurfaceParkingIds(Continuation<? super SurfaceParkingIds[]> continuation) {
        // One entry per site, with no filter; a site with no ids gives an empty list.
        return queryArray(acquire("SELECT surfaceParkingPlaceIds FROM Sites"),
                cursor -> new SurfaceParkingIds(getIntList(cursor, "surfaceParkingPlaceIds")),
                new SurfaceParkingIds[0], continuation);
    }

    @Override
    public Object getSiteRegions(Continuation<? super SiteRegion[]> continuation) {
        // The center IS NOT NULL filter means siteReader always built a geofence for these rows,
        // so the getGeofence() calls below cannot get null.
        return queryArray(acquire("SELECT * FROM Sites WHERE center IS NOT NULL AND mapSiteId IS NOT NULL"), cursor -> {
            Site site = siteReader.read(cursor);
            return new SiteRegion(site.getMapSiteId(), site.getOutdoorNavigationEnabled(), site.getGeofence().getCenter(), site.getGeofence().getRadius(), site.getGeoTranslation());
        }, new SiteRegion[0], continuation);
    }

    // ----- buildings and floors -----

    @Override
    public Object getBuilding(int buildingId, Continuation<? super Building> continuation) {
        // Looks up by row id; an unknown id gives null.
        return queryOne(acquire("SELECT * FROM Buildings WHERE id = ?", buildingId), buildingReader, continuation);
    }

    @Override
    public Object getBuildingsByIds(List<Integer> ids, Continuation<? super Building[]> continuation) {
        // Sorted by name, not by the order of ids.
        return queryArray(acquire("SELECT * FROM Buildings WHERE id IN " + inList(ids) + " ORDER BY name", ids.toArray()), buildingReader, new Building[0], continuation);
    }

    @Override
    public Object getBuildingIdAndName(int siteId, int buildingId, Continuation<? super BuildingIdAndName> continuation) {
        // The lowest-id building at that map site and map building pair. A blank short name falls
        // back to the name, so a short name of "  " gives the name in both fields.
        return queryOne(acquire("SELECT id, name, shortName FROM Buildings WHERE mapSiteId = ? AND mapBuildingId = ? ORDER BY id", siteId, buildingId), cursor -> {
            String name = getString(cursor, "name");
            String shortName = getString(cursor, "shortName");
            return new BuildingIdAndName(getInt(cursor, "id"), name, shortName == null || shortName.trim().isEmpty() ? name : shortName);
        }, continuation);
    }

    @Override
    public Object getBuildingDefaultFloors(List<Integer> buildingIds, Continuation<? super BuildingIdAndDefaultFloor[]> continuation) {
        // Filters by row id but returns mapBuildingId under the alias id, so each result pairs a
        // map building number with its default map floor. The order of the results is not tied to
        // the order of the input ids.
        return queryArray(acquire("SELECT mapBuildingId AS id, defaultMapFloorId FROM Buildings WHERE id IN " + inList(buildingIds), buildingIds.toArray()),
                cursor -> new BuildingIdAndDefaultFloor(getInt(cursor, "id"), getInt(cursor, "defaultMapFloorId")),
                new BuildingIdAndDefaultFloor[0], continuation);
    }

    @Override
    public Object findBuildingId(int siteId, int buildingNumber, Continuation<? super Integer> continuation) {
        // Maps a map site and map building number to the building's row id; the lowest id wins,
        // and no match gives null.
        return queryOne(acquire("SELECT id FROM Buildings WHERE mapSiteId = ? AND mapBuildingId = ? ORDER BY id", siteId, buildingNumber),
                cursor -> getInt(cursor, "id"), continuation);
    }

    @Override
    public Object getBuildingForFloor(int siteId, int floorId, Continuation<? super Building> continuation) {
        // Callers pass the map building id of the floor's building.
        return queryOne(acquire("SELECT * FROM Buildings WHERE mapSiteId = ? AND mapBuildingId = ? ORDER BY id", siteId, floorId), buildingReader, continuation);
    }

    @Override
    public Object getBuildingWithFloors(int buildingId, Continuation<? super BuildingWithFloors> continuation) {
        // Both queries are acquired up front, and each is released inside the callable once its
        // cursor is read.
        final RoomSQLiteQuery buildingQuery = acquire("SELECT * FROM Buildings WHERE id = ?", buildingId);
        final RoomSQLiteQuery floorQuery = acquire("SELECT * FROM Floors WHERE buildingId = ? ORDER BY id", buildingId);
        // Both reads run in one transaction, so the building and its floors come from the same
        // state. With no building the floor query still runs, but the result is null.
        return CoroutinesRoom.execute(__db, true, new CancellationSignal(), new Callable<BuildingWithFloors>() {
            @Override
            public BuildingWithFloors call() {
                __db.beginTransaction();
                try {
                    Building building;
                    Cursor cursor = DBUtil.query(__db, buildingQuery, false, null);
                    try {
                        building = cursor.moveToFirst() ? buildingReader.read(cursor) : null;
                    } finally {
                        cursor.close();
                        buildingQuery.release();
                    }
                    ArrayList<Floor> floors = new ArrayList<>();
                    Cursor floorCursor = DBUtil.query(__db, floorQuery, false, null);
                    try {
                        while (floorCursor.moveToNext()) {
                            floors.add(floorReader.read(floorCursor));
                        }
                    } finally {
                        floorCursor.close();
                        floorQuery.release();
                    }
                    __db.setTransactionSuccessful();
                    return building == null ? null : new BuildingWithFloors(building, floors);
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findFloor(int buildingId, int floorNumber, Continuation<? super Floor> continuation) {
        // Floors.buildingId holds the building's row id, while floorNumber is matched against the
        // map floor id.
        return queryOne(acquire("SELECT * FROM Floors WHERE buildingId = ? AND mapFloorId = ?", buildingId, floorNumber), floorReader, continuation);
    }

    @Override
    public Object findFloorByNumber(int buildingId, int floorNumber, Continuation<? super Floor> continuation) {
        // Runs the same query as findFloor.
        return queryOne(acquire("SELECT * FROM Floors WHERE buildingId = ? AND mapFloorId = ?", buildingId, floorNumber), floorReader, continuation);
    }

    @Override
    public Object getFloorName(int buildingId, int floorNumber, Continuation<? super String> continuation) {
        // Gives null when no such floor exists.
        return queryOne(acquire("SELECT name FROM Floors WHERE buildingId = ? AND mapFloorId = ?", buildingId, floorNumber),
                cursor -> getString(cursor, "name"), continuation);
    }

    /**
     * When several POIs share the location, the one with the lowest id gives the name.
     */
    @Override
    public Object getFloorLabel(int siteId, int buildingId, int floorNumber, String name, Continuation<? super String> continuation) {
        // The name of the POI at this map location (name is its map key).
        return queryOne(acquire("SELECT name FROM Pois WHERE " + AT_LOCATION + " ORDER BY id", siteId, buildingId, floorNumber, name),
                cursor -> getString(cursor, "name"), continuation);
    }

    @Override
    public Object getFloorParkingIds(Continuation<? super FloorParkingIds[]> continuation) {
        // != '' drops empty lists; rows with NULL are dropped too, because a comparison with NULL
        // is never true.
        return queryArray(acquire("SELECT id, parkingPoiIds FROM Floors WHERE parkingPoiIds != ''"),
                cursor -> new FloorParkingIds(getInt(cursor, "id"), getIntList(cursor, "parkingPoiIds")),
                new FloorParkingIds[0], continuation);
    }

    @Override
    public Object findBuildingByName(String name, Continuation<? super Building> continuation) {
        // Needs an exact name match; the lowest id wins.
        return queryOne(acquire("SELECT * FROM Buildings WHERE name = ? ORDER BY id", name), buildingReader, continuation);
    }

    @Override
    public Object findBuilding(int siteId, int buildingId, int floorId, String name, Continuation<? super Building> continuation) {
        // Matches the building's own map location, not its indoor display location.
        return queryOne(acquire("SELECT * FROM Buildings WHERE " + AT_LOCATION + " ORDER BY id", siteId, buildingId, floorId, name), buildingReader, continuation);
    }

    @Override
    public Object getBuildingMapLabels(Continuation<? super BuildingMapLabel[]> continuation) {
        // Covers every building. An indoor display location whose four columns are all NULL is
        // passed on as null.
        return queryArray(acquire("SELECT visibleOnMap, name, indoorDisplay_mapSiteId, indoorDisplay_mapBuildingId, indoorDisplay_mapFloorId, indoorDisplay_mapKey FROM Buildings"),
                cursor -> new BuildingMapLabel(PlacePresence.valueOf(getString(cursor, "visibleOnMap")), getString(cursor, "name"), readMapLocation(cursor, "indoorDisplay_")),
                new BuildingMapLabel[0], continuation);
    }

    // ----- landmarks -----

    @Override
    public Object getLandmark(int id, Continuation<? super Landmark> continuation) {
        return queryOne(acquire("SELECT * FROM Landmarks WHERE id = ?", id), landmarkReader, continuation);
    }

    @Override
    public Object findLandmark(int siteId, int buildingId, int floorId, String name, Continuation<? super Landmark> continuation) {
        // Matches the landmark's map location on all four parts; the lowest id wins.
        return queryOne(acquire("SELECT * FROM Landmarks WHERE " + AT_LOCATION + " ORDER BY id", siteId, buildingId, floorId, name), landmarkReader, continuation);
    }

    @Override
    public Object findLandmarkByName(String name, Continuation<? super Landmark> continuation) {
        return queryOne(acquire("SELECT * FROM Landmarks WHERE name = ? ORDER BY id", name), landmarkReader, continuation);
    }

    @Override
    public Object getLandmarksByIds(List<Integer> landmarkIds, Continuation<? super Landmark[]> continuation) {
        // Unknown ids are skipped, and the order of the results is not tied to the order of the
        // input ids.
        return queryArray(acquire("SELECT * FROM Landmarks WHERE id IN " + inList(landmarkIds), landmarkIds.toArray()), landmarkReader, new Landmark[0], continuation);
    }

    /**
     * If no site has this id, the subquery yields NULL, no landmark matches, and the result is an
     * empty array.
     */
    @Override
    public Object getLandmarks(int placeId, Continuation<? super Landmark[]> continuation) {
        // The landmarks on the map of the site with this place id.
        return queryArray(acquire("SELECT * FROM Landmarks WHERE mapSiteId = (SELECT mapSiteId FROM Sites WHERE id = ?) ORDER BY id", placeId), landmarkReader, new Landmark[0], continuation);
    }

    @Override
    public Object getLandmarkMapLabels(Continuation<? super LandmarkMapLabel[]> continuation) {
        // A blank short name falls back to the name as the label.
        return queryArray(acquire("SELECT * FROM Landmarks"), cursor -> {
            String shortName = getString(cursor, "shortName");
            return new LandmarkMapLabel(
                    PlacePresence.valueOf(getString(cursor, "visibleOnMap")),
                    shortName == null || shortName.trim().isEmpty() ? getString(cursor, "name") : shortName,
                    readMapLocation(cursor, ""),
                    getString(cursor, "imageUrl"));
        }, new LandmarkMapLabel[0], continuation);
    }

    // ----- pois -----

    @Override
    public Object getPoiMapLabels(Continuation<? super PoiMapLabel[]> continuation) {
        // priority and the redirect place id come through as null when their columns are NULL.
        return queryArray(acquire("SELECT * FROM Pois"), cursor -> new PoiMapLabel(
                PlacePresence.valueOf(getString(cursor, "visibleOnMap")),
                getString(cursor, "name"),
                getString(cursor, "shortName"),
                readMapLocation(cursor, ""),
                getInt(cursor, "priority"),
                getInt(cursor, "nav_instruction_redirectPlaceId")), new PoiMapLabel[0], continuation);
    }

    @Override
    public Object getPoiName(int siteId, int number, Continuation<? super String> continuation) {
        // Callers pass a building id and a map floor id: the name of that level.
        return queryOne(acquire("SELECT name FROM Floors WHERE buildingId = ? AND mapFloorId = ? LIMIT 1", siteId, number),
                cursor -> getString(cursor, "name"), continuation);
    }

    @Override
    public Object findPoiByName(String name, Continuation<? super Poi> continuation) {
        // Needs an exact name match; the lowest id wins.
        return queryOne(acquire("SELECT * FROM Pois WHERE name = ? ORDER BY id", name), poiReader, continuation);
    }

    @Override
    public Object findPoi(int siteId, int buildingId, int floorId, String name, Continuation<? super Poi> continuation) {
        // Matches the POI's map location on all four parts; the lowest id wins.
        return queryOne(acquire("SELECT * FROM Pois WHERE " + AT_LOCATION + " ORDER BY id", siteId, buildingId, floorId, name), poiReader, continuation);
    }

    @Override
    public Object getPoisByIds(List<Integer> ids, Continuation<? super Poi[]> continuation) {
        return queryArray(acquire("SELECT * FROM Pois WHERE id IN " + inList(ids), ids.toArray()), poiReader, new Poi[0], continuation);
    }

    @Override
    public Object getPoi(int id, Continuation<? super Poi> continuation) {
        return queryOne(acquire("SELECT * FROM Pois WHERE id = ?", id), poiReader, continuation);
    }

    // ----- any place -----

    @Override
    public Object findPlaceId(int siteId, int buildingId, int floorId, String name, Continuation<? super Integer> continuation) {
        // AT_LOCATION appears four times, so the four values repeat in order as 16 arguments.
        // ORDER BY id applies to the whole union, so the lowest id across the four tables wins.
        // The id is read by column position, since it is the only column.
        return queryOne(acquire(overPlaces("id", AT_LOCATION) + " ORDER BY id",
                siteId, buildingId, floorId, name, siteId, buildingId, floorId, name,
                siteId, buildingId, floorId, name, siteId, buildingId, floorId, name),
                cursor -> cursor.getInt(0), continuation);
    }

    @Override
    public Object countPlaces(Continuation<? super Integer> continuation) {
        // Always returns exactly one row, the sum of four counts; an empty database gives 0.
        return queryOne(acquire("SELECT (SELECT count(*) FROM Sites) + (SELECT count(*) FROM Buildings) + (SELECT count(*) FROM Pois) + (SELECT count(*) FROM Landmarks)"),
                cursor -> cursor.getInt(0), continuation);
    }

    @Override
    public Object getPlaceMedia(int placeId, Continuation<? super PlaceMedia[]> continuation) {
        return queryArray(acquire("SELECT * FROM PlaceMedia WHERE placeId = ? ORDER BY id", placeId), cursor -> {
            PlaceMedia media = new PlaceMedia(getInt(cursor, "placeId"), new Media(getString(cursor, "imageUrl"), getString(cursor, "videoUrl")));
            // The id is not a constructor argument, so it is set from the stored row after
            // building.
            media.setId(getInt(cursor, "id"));
            return media;
        }, new PlaceMedia[0], continuation);
    }

    @Override
    public Object getPlaceActions(int placeId, Continuation<? super PlaceAction[]> continuation) {
        return queryArray(acquire("SELECT * FROM PlaceActions WHERE placeId = ? ORDER BY id", placeId), cursor -> {
            PlaceAction action = new PlaceAction(getInt(cursor, "placeId"), new ActionLink(
                    getString(cursor, "label"), getString(cursor, "shortLabel"), getString(cursor, "url"),
                    getString(cursor, "iconImageUrl"), getString(cursor, "iconTintColor")));
            // The id is set after construction, as for media.
            action.setId(getInt(cursor, "id"));
            return action;
        }, new PlaceAction[0], continuation);
    }

    @Override
    public Object getHoursExceptions(int placeId, Continuation<? super HoursException[]> continuation) {
        // The start and end dates are read as raw longs, the same values the binder wrote.
        return queryArray(acquire("SELECT * FROM PlaceHoursExceptions WHERE placeId = ? ORDER BY id", placeId), cursor -> new HoursException(
                getInt(cursor, "id"),
                getInt(cursor, "placeId"),
                getString(cursor, "name"),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startDateMillis")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endDateMillis")),
                WeeklyScheduleType.valueOf(getString(cursor, "scheduleType"))), new HoursException[0], continuation);
    }

    @Override
    public Object getDailySchedules(int placeId, int exceptionIndex, Continuation<? super DailySchedule[]> continuation) {
        // There is no ORDER BY, so the days come back in whatever order SQLite returns them.
        return queryArray(acquire("SELECT * FROM PlaceHours WHERE placeId = ? AND exceptionId = ?", placeId, exceptionIndex), cursor -> new DailySchedule(
                getInt(cursor, "placeId"),
                getInt(cursor, "exceptionId"),
                Weekday.valueOf(getString(cursor, "weekday")),
                parseHours(getString(cursor, "hours"))), new DailySchedule[0], continuation);
    }

    // ----- writes -----

    @Override
    public Object insertSites(List<Site> sites, Continuation<? super Unit> continuation) {
        // Every insert method in this section writes its list through insert, in one transaction
        // each, and replaces rows that have the same key.
        return insert(__insertionAdapterOfSite, sites, continuation);
    }

    @Override
    public Object clearSites(Continuation<? super Unit> continuation) {
        // Every clear method runs its own shared delete statement through clear, in its own
        // transaction.
        return clear(__preparedStmtOfClearSites, continuation);
    }

    @Override
    public Object insertBuildings(List<Building> buildings, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfBuilding, buildings, continuation);
    }

    @Override
    public Object clearBuildings(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearBuildings, continuation);
    }

    @Override
    public Object insertFloors(List<Floor> floors, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfFloor, floors, continuation);
    }

    @Override
    public Object clearFloors(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearFloors, continuation);
    }

    @Override
    public Object insertLandmarks(List<Landmark> landmarks, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfLandmark, landmarks, continuation);
    }

    @Override
    public Object clearLandmarks(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearLandmarks, continuation);
    }

    @Override
    public Object insertPois(List<Poi> pois, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfPoi, pois, continuation);
    }

    @Override
    public Object clearPois(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearPois, continuation);
    }

    @Override
    public Object insertPlaceMedia(List<PlaceMedia> placeMedia, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfPlaceMedia, placeMedia, continuation);
    }

    @Override
    public Object clearPlaceMedia(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearPlaceMedia, continuation);
    }

    @Override
    public Object insertPlaceActions(List<PlaceAction> placeAction, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfPlaceAction, placeAction, continuation);
    }

    @Override
    public Object clearPlaceActions(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearPlaceActions, continuation);
    }

    @Override
    public Object insertDailySchedules(List<DailySchedule> dailySchedules, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDailySchedule, dailySchedules, continuation);
    }

    @Override
    public Object clearDailySchedules(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearDailySchedules, continuation);
    }

    @Override
    public Object insertHoursExceptions(List<HoursException> hoursExceptions, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfHoursException, hoursExceptions, continuation);
    }

    @Override
    public Object clearHoursExceptions(Continuation<? super Unit> continuation) {
        return clear(__preparedStmtOfClearHoursExceptions, continuation);
    }

    // ----- the interface's own steps, each run in one transaction -----

    @Override
    public Object savePlaces(CMPlace[] places, Continuation<? super Unit> continuation) {
        // The block runs inside one Room transaction, so all the place writes it makes commit
        // together or roll back together when it throws.
        return RoomDatabaseKt.withTransaction(__db, new CallWithPlaceArray(this, places), continuation);
    }

    @Override
    public Object findPlace(int siteId, int buildingId, int floorId, String name, Continuation<? super Place> continuation) {
        // Runs the lookup block in one transaction, so its reads see one consistent state of the
        // place tables.
        return RoomDatabaseKt.withTransaction(__db, new CallWithIntsAndString(this, siteId, buildingId, floorId, name), continuation);
    }

    @Override
    public Object findPlaceByName(String name, Continuation<? super Place> continuation) {
        return RoomDatabaseKt.withTransaction(__db, new CallWithStringArg(this, name), continuation);
    }

    @Override
    public Object getFloorOfBuilding(int siteId, int buildingNumber, int floorNumber, Continuation<? super Floor> continuation) {
        // The floor lookup block also runs inside withTransaction, which suspends the caller until
        // the block finishes.
        return RoomDatabaseKt.withTransaction(__db, new RetryInvokerA(this, siteId, buildingNumber, floorNumber), continuation);
    }

    @Override
    public Object getFloorNameOf(int siteId, int buildingNumber, int floorNumber, Continuation<? super String> continuation) {
        return RoomDatabaseKt.withTransaction(__db, new RetryInvokerB(this, siteId, buildingNumber, floorNumber), continuation);
    }

    @Override
    public Object getAllMapLocations(Continuation<? super List<MapLocation>> continuation) {
        // The block that gathers the map locations also runs in a single transaction.
        return RoomDatabaseKt.withTransaction(__db, new ExploreDaoFunction(this, 1), continuation);
    }
}
