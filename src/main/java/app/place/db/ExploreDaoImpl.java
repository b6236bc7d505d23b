/*
 * Stores and reads explore panels and their actions for ExplorePanelDao, in two tables linked by
 * siteId. Panels are written through ExplorePanelDataInsertAdapter and actions through
 * ExploreActionInsertAdapter, and each table has its own shared DELETE statement.
 * clearExplorePanels and insertExplorePanels run the interface's default implementations inside
 * one Room transaction, through ExploreDaoFunction and ExplorePanelInsertFunction.
 * getExplorePanelsWithActions joins the two tables for one site and groups the actions under their
 * panel in an ordered map.
 */
package app.place.db;

import android.os.CancellationSignal;
import android.database.Cursor;

import com.prinelio.client.data.model.cm.explore.CMExplorePanelData;
import com.prinelio.client.data.model.db.map.ExploreAction;
import com.prinelio.client.data.model.db.map.ExplorePanelData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExploreDaoImpl implements ExplorePanelDao {
    public final RoomDatabase __db;
    /**
     * Writes ExplorePanelData rows and is used by insertPanels.
     */
    public final ExplorePanelDataInsertAdapter __insertAdapterOfExplorePanelData;
    /**
     * Writes ExploreActions rows and is used by insertExploreActions.
     */
    public final ExploreActionInsertAdapter __insertAdapterOfExploreAction;
    /**
     * Holds DELETE FROM ExplorePanelData, which clearPanels runs.
     */
    public final ExplorePanelDataDeleteAll __preparedStmtOfClearPanels;
    /**
     * Holds DELETE FROM ExploreActions, which refreshExplorePanels runs.
     */
    public final ExploreActionDeleteAll __preparedStmtOfClearExploreActions;

    public ExploreDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfExplorePanelData = new ExplorePanelDataInsertAdapter(database);
        __insertAdapterOfExploreAction = new ExploreActionInsertAdapter(database);
        __preparedStmtOfClearPanels = new ExplorePanelDataDeleteAll(database);
        __preparedStmtOfClearExploreActions = new ExploreActionDeleteAll(database);
    }

    @Override
    public final Object clearExplorePanels(Continuation<? super Unit> continuation) {
        // The block runs ExplorePanelDao's default clearExplorePanels inside one Room transaction,
        // so whatever it changes is committed together or not at all.
        return RoomDatabaseKt.withTransaction(this.__db, new ExploreDaoFunction(this, 0), continuation);
    }

    @Override
    public final Object getExplorePanelsWithActions(int i, Continuation<? super Map<ExplorePanelData, ? extends List<ExploreAction>>> continuation) {
        // The inner JOIN keeps only panels that have at least one action with the same siteId, so
        // a panel with no actions does not appear in the map; the ? is the requested site id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ExplorePanelData JOIN ExploreActions ON ExplorePanelData.siteId = ExploreActions.siteId AND ExplorePanelData.siteId IS ?", 1);
        // Position 1 is the only argument, which matches the count passed to acquire.
        query.bindLong(1, i);
        // The true flag together with the explicit transaction below reads both tables inside one
        // transaction, and the CancellationSignal lets coroutine cancellation abort the query.
        return CoroutinesRoom.execute(this.__db, true, new CancellationSignal(), new Callable<Map<ExplorePanelData, ? extends List<? extends ExploreAction>>>() {
            @Override
            public final Map<ExplorePanelData, ? extends List<? extends ExploreAction>> call() {
                ExploreDaoImpl.this.__db.beginTransaction();
                LinkedHashMap linkedHashMap;
                try {
                    Cursor cursor = DBUtil.query(ExploreDaoImpl.this.__db, query, false, null);
                    try {
                        // Each index is resolved by name before the loop, and
                        // getColumnIndexOrThrow throws if the joined result lacks a name.
                        int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int panelSiteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                        int actionSiteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                        int joinedSiteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int iconImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconImageUrl");
                        int iconTintColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconTintColor");
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        // A LinkedHashMap keeps panels in the order of their first row, so the map
                        // iterates in query order.
                        linkedHashMap = new LinkedHashMap();
                        while (cursor.moveToNext()) {
                            int siteId = cursor.getInt(siteIdIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            cursor.getInt(panelSiteIdIndex);
                            // Rows are grouped by an ExplorePanelData built from siteId and title,
                            // so grouping depends on how ExplorePanelData compares; for example
                            // rows (5, "Food", action A) and (5, "Food", action B) give one key
                            // whose list holds A and then B.
                            ExplorePanelData explorePanelData = new ExplorePanelData(siteId, title);
                            List list;
                            if (linkedHashMap.containsKey(explorePanelData)) {
                                list = (List) linkedHashMap.get(explorePanelData);
                            } else {
                                list = new ArrayList();
                                linkedHashMap.put(explorePanelData, list);
                            }
                            // A row whose action columns are all null only registers the panel
                            if (cursor.isNull(actionSiteIdIndex) && cursor.isNull(joinedSiteIdIndex) && cursor.isNull(labelIndex) && cursor.isNull(urlIndex) && cursor.isNull(iconImageUrlIndex) && cursor.isNull(iconTintColorIndex) && cursor.isNull(idIndex)) {
                                continue;
                            }
                            // From here on the row carries an action, which is appended to its
                            // panel's list in row order.
                            int actionSiteId = cursor.getInt(actionSiteIdIndex);
                            cursor.getInt(joinedSiteIdIndex);
                            String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            String iconImageUrl = cursor.isNull(iconImageUrlIndex) ? null : cursor.getString(iconImageUrlIndex);
                            String iconTintColor = cursor.isNull(iconTintColorIndex) ? null : cursor.getString(iconTintColorIndex);
                            ExploreAction exploreAction = new ExploreAction(actionSiteId, label, url, iconImageUrl, iconTintColor);
                            // The id is not a constructor argument, so it is set from the row
                            // afterwards.
                            exploreAction.setId(cursor.getInt(idIndex));
                            list.add(exploreAction);
                        }
                        // The transaction is marked successful only after every row is mapped; an
                        // exception while reading skips this, and endTransaction then rolls back.
                        ExploreDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        // The cursor and query are released before the transaction ends, even if
                        // mapping throws.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    ExploreDaoImpl.this.__db.endTransaction();
                }
                return linkedHashMap;
            }
        }, (Continuation) continuation);
    }

    /**
     * Deletes every ExploreActions row and leaves ExplorePanelData untouched.
     */
    @Override
    public final Object refreshExplorePanels(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is acquired before the transaction and released last in the
                // finally, so the shared statement is handed back even if the delete throws.
                SupportSQLiteStatement acquire = ExploreDaoImpl.this.__preparedStmtOfClearExploreActions.acquire();
                ExploreDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ExploreDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.endTransaction();
                    ExploreDaoImpl.this.__preparedStmtOfClearExploreActions.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertExplorePanels(CMExplorePanelData[] cMExplorePanelDataArr, Continuation<? super Unit> continuation) {
        // The block passes the panels to ExplorePanelDao's default insertExplorePanels inside one
        // Room transaction, so its writes are committed together.
        return RoomDatabaseKt.withTransaction(this.__db, new ExplorePanelInsertFunction(this, cMExplorePanelDataArr), continuation);
    }

    /**
     * Inserts every action under one transaction, so an exception on any row rolls back the whole
     * list.
     */
    @Override
    public final Object insertExploreActions(final List<ExploreAction> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ExploreDaoImpl.this.__db.beginTransaction();
                try {
                    ExploreDaoImpl.this.__insertAdapterOfExploreAction.insert(list);
                    ExploreDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties ExplorePanelData only; the ExploreActions rows are left as they are.
     */
    public final Object clearPanels(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire = ExploreDaoImpl.this.__preparedStmtOfClearPanels.acquire();
                ExploreDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ExploreDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.endTransaction();
                    ExploreDaoImpl.this.__preparedStmtOfClearPanels.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Adds or replaces panels by key in one transaction, so a failure on any panel rolls back the
     * whole list.
     */
    public final Object insertPanels(final List<ExplorePanelData> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ExploreDaoImpl.this.__db.beginTransaction();
                try {
                    ExploreDaoImpl.this.__insertAdapterOfExplorePanelData.insert(list);
                    ExploreDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
