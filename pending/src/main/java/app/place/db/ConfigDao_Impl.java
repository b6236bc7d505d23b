package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.config.CMConfig;
import com.prinelio.client.data.model.db.config.About;
import com.prinelio.client.data.model.db.config.Config;
import com.prinelio.client.data.model.db.config.IpsConfig;
import com.prinelio.client.data.model.db.map.MapCameraPosition;
import com.prinelio.client.data.model.db.map.MapDetail;
import dbutil.CursorUtil;
import dbutil.DBUtil;
import place.PlaceConverter;
import place.SafeIntParser;
import app.async.CallableCoroutines;
import room.EntityInsertionAdapter;
import app.async.RoomDatabase;
import app.async.RoomSQLiteQuery;
import room.TransactionHelper;
import sqlite.SupportSQLiteStatement;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/**
 * DAO for the Config, IpsConfig, MapDetail and About tables. Every read takes only the first row
 * (LIMIT 1), and every write either inserts or replaces a row, or empties a whole table.
 */
public final class ConfigDao_Impl implements ConfigDao {
    public final RoomDatabase database;
    public final ConfigInsertAdapter configInsertAdapter;
    public final IpsConfigInsertAdapter ipsConfigInsertAdapter;
    public final EntityInsertionAdapter mapDetailInsertAdapter;
    public final AboutInsertAdapter aboutInsertAdapter;
    public final ConfigDeleteQuery configDeleteQuery;
    public final IpsConfigDeleteQuery ipsConfigDeleteQuery;
    public final MapDetailDeleteQuery mapDetailDeleteQuery;
    public final AboutDeleteQuery aboutDeleteQuery;
    public final PlaceConverter placeIdsConverter;

    /**
     * Each adapter and delete statement is built once here and shared by all calls. A delete
     * statement taken with acquire must be given back with release.
     */
    public ConfigDao_Impl(final RoomDatabase roomDatabase) {
        this.placeIdsConverter = new PlaceConverter();
        this.database = roomDatabase;
        this.configInsertAdapter = new ConfigInsertAdapter(roomDatabase);
        this.ipsConfigInsertAdapter = new IpsConfigInsertAdapter(roomDatabase);
        // Writes a MapDetail as four columns: the joined place ids, then lat, lon and zoom, in the
        // order of the column list in createQuery.
        this.mapDetailInsertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final MapDetail mapDetail = (MapDetail) o;
                final PlaceConverter converter = ConfigDao_Impl.this.placeIdsConverter;
                final Set<Integer> defaultPlaceIds = mapDetail.getDefaultPlaceIds();
                Objects.requireNonNull(converter);
                // Place ids are stored as one comma-separated string
                String joinedIds;
                // A null set is stored as SQL NULL, and getMapDetail reads that back as null. An
                // empty set is not null, so it takes the join path instead.
                if (defaultPlaceIds == null) {
                    joinedIds = null;
                }
                else {
                    // Example: ids {3, 7} are stored as "3,7".
                    joinedIds = CollectionsKt.joinToString(defaultPlaceIds, ",", "", "", -1, "...", null);
                }
                if (joinedIds == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, joinedIds);
                }
                final MapCameraPosition cameraPosition = mapDetail.getCameraPosition();
                // With no camera position all three columns are NULL, which getMapDetail reads
                // back as a null camera.
                if (cameraPosition != null) {
                    statement.bindDouble(2, cameraPosition.getLat());
                    statement.bindDouble(3, cameraPosition.getLon());
                    // Zoom is written with bindDouble but read back with getFloat, so any
                    // precision beyond float is lost on the round trip.
                    statement.bindDouble(4, cameraPosition.getZoom());
                }
                else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE: a row that clashes on the table's key is replaced instead of making
                // the insert fail.
                return "INSERT OR REPLACE INTO `MapDetail` (`defaultPlaceIds`,`lat`,`lon`,`zoom`) VALUES (?,?,?,?)";
            }
        };
        this.aboutInsertAdapter = new AboutInsertAdapter(roomDatabase);
        this.configDeleteQuery = new ConfigDeleteQuery(roomDatabase);
        this.ipsConfigDeleteQuery = new IpsConfigDeleteQuery(roomDatabase);
        this.mapDetailDeleteQuery = new MapDetailDeleteQuery(roomDatabase);
        this.aboutDeleteQuery = new AboutDeleteQuery(roomDatabase);
    }

    /**
     * Removes every Config row inside one transaction.
     */
    public final Object deleteConfigs(final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                // The shared statement is acquired before the transaction starts and released in
                // finally, so it goes back even if the delete throws.
                final SupportSQLiteStatement statement = ConfigDao_Impl.this.configDeleteQuery.acquire();
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                    ConfigDao_Impl.this.configDeleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * A Config whose id already exists replaces that row, because ConfigInsertAdapter uses OR
     * REPLACE.
     */
    public final Object insertConfig(final Config config, final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    ConfigDao_Impl.this.configInsertAdapter.insert(config);
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    // Runs even when the insert throws. The insert is committed only if
                    // setTransactionSuccessful was reached.
                    ConfigDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearAll(final Continuation<? super Unit> continuation) {
        return TransactionHelper.execute(this.database, new ClearAllTablesTask(this), continuation);
    }

    @Override
    public final Object saveCMConfig(CMConfig cmConfig, final Continuation<? super Unit> continuation) {
        return TransactionHelper.execute(this.database, new ReplaceConfigTask(this, cmConfig), continuation);
    }

    @Override
    public final Object getAbout(final Continuation<? super About> continuation) {
        // Returns null when About is empty. If there are several rows, only the first is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM About LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    // Each lookup throws if the About table lacks that column, before any row is
                    // read.
                    final int contentImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentImgUrl");
                    final int eulaUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eulaUrl");
                    final int websiteUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gozioWebsiteUrl");
                    final int privacyUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privacyUrl");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    Object result = null;
                    String privacyUrl = null;
                    if (cursor.moveToFirst()) {
                        String contentImgUrl;
                        if (cursor.isNull(contentImgUrlIndex)) {
                            contentImgUrl = null;
                        }
                        else {
                            contentImgUrl = cursor.getString(contentImgUrlIndex);
                        }
                        String eulaUrl;
                        if (cursor.isNull(eulaUrlIndex)) {
                            eulaUrl = null;
                        }
                        else {
                            eulaUrl = cursor.getString(eulaUrlIndex);
                        }
                        String websiteUrl;
                        if (cursor.isNull(websiteUrlIndex)) {
                            websiteUrl = null;
                        }
                        else {
                            websiteUrl = cursor.getString(websiteUrlIndex);
                        }
                        // privacyUrl starts as null, so it stays null when the column is NULL.
                        if (!cursor.isNull(privacyUrlIndex)) {
                            privacyUrl = cursor.getString(privacyUrlIndex);
                        }
                        final About about = new About(contentImgUrl, eulaUrl, websiteUrl, privacyUrl);
                        // The id is set after construction because the About constructor takes
                        // only the four urls.
                        final int id = cursor.getInt(idIndex);
                        about.setId(id);
                        result = about;
                    }
                    return result;
                }
                finally {
                    // The cursor and the pooled query are released on every path, including a
                    // failed or cancelled read.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getCountry(final Continuation<? super String> continuation) {
        // Reads defaultPlaceSort from the first Config row. Returns null when there is no row or
        // the column is NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT defaultPlaceSort FROM Config LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    String value;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getString(0);
                    }
                    else {
                        value = null;
                    }
                    return value;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveIpsConfig(final IpsConfig ipsConfig, final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    ConfigDao_Impl.this.ipsConfigInsertAdapter.insert(ipsConfig);
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getIpsConfig(final Continuation<? super IpsConfig> continuation) {
        // Returns null when IpsConfig is empty. Both limits are read with getInt and no NULL
        // check.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IpsConfig LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    final int beaconsLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beaconsEventLimit");
                    final int locationsLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationsEventLimit");
                    Object result = null;
                    if (cursor.moveToFirst()) {
                        result = new IpsConfig(cursor.getInt(beaconsLimitIndex), cursor.getInt(locationsLimitIndex));
                    }
                    return result;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveMapDetail(final MapDetail mapDetail, final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    ConfigDao_Impl.this.mapDetailInsertAdapter.insert(mapDetail);
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearMapDetail(final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                final SupportSQLiteStatement statement = ConfigDao_Impl.this.aboutDeleteQuery.acquire();
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                    ConfigDao_Impl.this.aboutDeleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getUpdateTime(final Continuation<? super Long> continuation) {
        // The value is in seconds. Returns null when Config has no row or the column is NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT locationReminderIntervalSeconds FROM Config LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                Long value = null;
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getLong(0);
                    }
                    return value;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object finishUpdate(final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                final SupportSQLiteStatement statement = ConfigDao_Impl.this.mapDetailDeleteQuery.acquire();
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                    ConfigDao_Impl.this.mapDetailDeleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getVersion(final Continuation<? super Integer> continuation) {
        // count(*) always yields exactly one non-null row. So this returns the number of Config
        // rows, and 0, not null, when the table is empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM Config", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                Integer value = null;
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getInt(0);
                    }
                    return value;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object saveAbout(final About about, final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    ConfigDao_Impl.this.aboutInsertAdapter.insert(about);
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getMapDetail(final Continuation<? super MapDetail> continuation) {
        // Returns null when MapDetail is empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MapDetail LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    // Throws if any of the four columns is missing from the table.
                    final int placeIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPlaceIds");
                    final int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    final int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
                    final int zoomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoom");
                    Object result = null;
                    if (cursor.moveToFirst()) {
                        final String joinedIds = cursor.isNull(placeIdsIndex) ? null : cursor.getString(placeIdsIndex);
                        Objects.requireNonNull(ConfigDao_Impl.this.placeIdsConverter);
                        // Comma-separated ids back to a set; entries that are not numbers are skipped
                        final Set defaultPlaceIds = joinedIds == null ? null
                                : StringsKt.isBlank(joinedIds) ? SetsKt.emptySet()
                                : SequencesKt.toSet(SequencesKt.mapNotNull(StringsKt.splitToSequence(joinedIds, new String[]{","}, false, 0), SafeIntParser.INSTANCE));
                        MapCameraPosition mapCameraPosition;
                        // A camera is built when at least one of the three columns is non-null.
                        // Only a row with all three NULL gives a null camera.
                        if (!cursor.isNull(latIndex) || !cursor.isNull(lonIndex) || !cursor.isNull(zoomIndex)) {
                            final double lat = cursor.getDouble(latIndex);
                            final double lon = cursor.getDouble(lonIndex);
                            final float zoom = cursor.getFloat(zoomIndex);
                            mapCameraPosition = new MapCameraPosition(lat, lon, zoom);
                        }
                        else {
                            mapCameraPosition = null;
                        }
                        // The camera and the id set are independent: either may be null inside a
                        // non-null MapDetail.
                        result = new MapDetail(mapCameraPosition, defaultPlaceIds);
                    }
                    return result;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getRegion(final Continuation<? super String> continuation) {
        // Reads appGooglePlayUrl from the first Config row. Returns null when there is no row or
        // the value is NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT appGooglePlayUrl FROM Config LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    String value;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getString(0);
                    }
                    else {
                        value = null;
                    }
                    return value;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getLanguage(final Continuation<? super String> continuation) {
        // Reads pushRegistrationPath from the first Config row. Returns null when there is no row
        // or the value is NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pushRegistrationPath FROM Config LIMIT 1", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CallableCoroutines.executeWithCancellation(this.database, false, cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                final Cursor cursor = DBUtil.query(ConfigDao_Impl.this.database, query, false);
                try {
                    String value;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getString(0);
                    }
                    else {
                        value = null;
                    }
                    return value;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearIpsConfig(final Continuation<? super Unit> continuation) {
        return CallableCoroutines.execute(this.database, new Callable() {
            @Override
            public final Object call() {
                // Same order as deleteConfigs: acquire, then the transaction, then release in
                // finally, here on the IpsConfig table.
                final SupportSQLiteStatement statement = ConfigDao_Impl.this.ipsConfigDeleteQuery.acquire();
                ConfigDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ConfigDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ConfigDao_Impl.this.database.endTransaction();
                    ConfigDao_Impl.this.ipsConfigDeleteQuery.release(statement);
                }
            }
        }, continuation);
    }
}
