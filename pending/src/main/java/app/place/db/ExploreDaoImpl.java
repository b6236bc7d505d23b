package app.place.db;

import android.database.Cursor;

import com.prinelio.client.data.model.cm.explore.CMExplorePanelData;
import com.prinelio.client.data.model.db.map.ExploreAction;
import com.prinelio.client.data.model.db.map.ExplorePanelData;
import g2.e_2;
import app.async.b0_2;
import app.async.e0_2;
import app.async.g0_2;
import app.async.n_2;
import v3.b_2;
import v3.c_2;
import w3.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for ExplorePanelData and ExploreActions. The two tables are joined on siteId when they are
 * read.
 */
public final class ExploreDaoImpl implements ExplorePanelDao {
    public final b0_2 __db;
    public final ExplorePanelDataInsertAdapter __insertAdapterOfExplorePanelData;
    public final ExploreActionInsertAdapter __insertAdapterOfExploreAction;
    public final ExplorePanelDataDeleteAll __preparedStmtOfClearPanels;
    public final ExploreActionDeleteAll __preparedStmtOfClearExploreActions;

    public ExploreDaoImpl(b0_2 database) {
        __db = database;
        __insertAdapterOfExplorePanelData = new ExplorePanelDataInsertAdapter(database);
        __insertAdapterOfExploreAction = new ExploreActionInsertAdapter(database);
        __preparedStmtOfClearPanels = new ExplorePanelDataDeleteAll(database);
        __preparedStmtOfClearExploreActions = new ExploreActionDeleteAll(database);
    }

    @Override
    public final Object clearExplorePanels(Continuation<? super Unit> continuation) {
        // Delegates to resetExplorePanels through ExploreDaoFunction kind 0.
        return e0_2.b(this.__db, new ExploreDaoFunction(this, 0), continuation);
    }

    @Override
    public final Object getExplorePanelsWithActions(int i, Continuation<? super Map<ExplorePanelData, ? extends List<ExploreAction>>> continuation) {
        // This is an inner join, so a panel with no action sharing its siteId produces no row and
        // is absent from the map. IS also matches NULL to NULL, unlike =. The one placeholder
        // matches the count 1 given to j.
        final g0_2 query = g0_2.j("SELECT * FROM ExplorePanelData JOIN ExploreActions ON ExplorePanelData.siteId = ExploreActions.siteId AND ExplorePanelData.siteId IS ?", 1);
        return n_2.b(this.__db, true, e_2.c(query, 1, i), new Callable<Map<ExplorePanelData, ? extends List<? extends ExploreAction>>>() {
            @Override
            public final Map<ExplorePanelData, ? extends List<? extends ExploreAction>> call() {
                // Unlike the plain reads elsewhere, this read sits inside a c()/o()/k() bracket,
                // and the cursor is opened after c().
                ExploreDaoImpl.this.__db.c();
                LinkedHashMap linkedHashMap;
                try {
                    Cursor cursor = c_2.b(ExploreDaoImpl.this.__db, query, false);
                    try {
                        // Four lookups use the name "siteId". The panel and action siteIds are
                        // read through these indexes.
                        int siteIdIndex = b_2.b(cursor, "siteId");
                        int titleIndex = b_2.b(cursor, "title");
                        int panelSiteIdIndex = b_2.b(cursor, "siteId");
                        int actionSiteIdIndex = b_2.b(cursor, "siteId");
                        int joinedSiteIdIndex = b_2.b(cursor, "siteId");
                        int labelIndex = b_2.b(cursor, "label");
                        int urlIndex = b_2.b(cursor, "url");
                        int iconImageUrlIndex = b_2.b(cursor, "iconImageUrl");
                        int iconTintColorIndex = b_2.b(cursor, "iconTintColor");
                        int idIndex = b_2.b(cursor, "id");
                        // LinkedHashMap keeps panels in the order their first row appears in the
                        // cursor.
                        linkedHashMap = new LinkedHashMap();
                        while (cursor.moveToNext()) {
                            int siteId = cursor.getInt(siteIdIndex);
                            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                            cursor.getInt(panelSiteIdIndex);
                            ExplorePanelData explorePanelData = new ExplorePanelData(siteId, title);
                            List list;
                            // Rows whose ExplorePanelData keys compare equal share one list. A
                            // panel joined to three actions gives one entry holding three actions.
                            if (linkedHashMap.containsKey(explorePanelData)) {
                                list = (List) linkedHashMap.get(explorePanelData);
                            } else {
                                // The list is stored before the null check below, so a panel whose
                                // row has no action fields keeps an empty list.
                                list = new ArrayList();
                                linkedHashMap.put(explorePanelData, list);
                            }
                            // A row whose action columns are all null only registers the panel
                            if (cursor.isNull(actionSiteIdIndex) && cursor.isNull(joinedSiteIdIndex) && cursor.isNull(labelIndex) && cursor.isNull(urlIndex) && cursor.isNull(iconImageUrlIndex) && cursor.isNull(iconTintColorIndex) && cursor.isNull(idIndex)) {
                                continue;
                            }
                            int actionSiteId = cursor.getInt(actionSiteIdIndex);
                            cursor.getInt(joinedSiteIdIndex);
                            String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                            String iconImageUrl = cursor.isNull(iconImageUrlIndex) ? null : cursor.getString(iconImageUrlIndex);
                            String iconTintColor = cursor.isNull(iconTintColorIndex) ? null : cursor.getString(iconTintColorIndex);
                            ExploreAction exploreAction = new ExploreAction(actionSiteId, label, url, iconImageUrl, iconTintColor);
                            // id is not a constructor argument, so it is set afterwards from the
                            // id column.
                            exploreAction.setId(cursor.getInt(idIndex));
                            list.add(exploreAction);
                        }
                        // o() is reached only after the whole cursor has been read. An exception
                        // skips it, while k() still runs.
                        ExploreDaoImpl.this.__db.o();
                    } finally {
                        // The cursor is closed and t() is called before the outer finally calls
                        // k().
                        cursor.close();
                        query.t();
                    }
                } finally {
                    ExploreDaoImpl.this.__db.k();
                }
                return linkedHashMap;
            }
        }, continuation);
    }

    @Override
    public final Object refreshExplorePanels(Continuation<? super Unit> continuation) {
        // Only ExploreActions is cleared here. ExplorePanelData rows stay in place.
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is taken before c() and handed back with d() after k(), on success
                // and on failure.
                f_2 acquire = ExploreDaoImpl.this.__preparedStmtOfClearExploreActions.a();
                ExploreDaoImpl.this.__db.c();
                try {
                    acquire.q();
                    ExploreDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.k();
                    ExploreDaoImpl.this.__preparedStmtOfClearExploreActions.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertExplorePanels(CMExplorePanelData[] cMExplorePanelDataArr, Continuation<? super Unit> continuation) {
        // Delegates to insertExplorePanelsAndActions through ExplorePanelInsertFunction.
        return e0_2.b(this.__db, new ExplorePanelInsertFunction(this, cMExplorePanelDataArr), continuation);
    }

    @Override
    public final Object insertExploreActions(final List<ExploreAction> list, Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ExploreDaoImpl.this.__db.c();
                try {
                    // All actions go through one f() call in one bracket. If it throws, o() is
                    // skipped.
                    ExploreDaoImpl.this.__insertAdapterOfExploreAction.f(list);
                    ExploreDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every ExplorePanelData row and leaves ExploreActions untouched.
     */
    public final Object clearPanels(Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                f_2 acquire = ExploreDaoImpl.this.__preparedStmtOfClearPanels.a();
                ExploreDaoImpl.this.__db.c();
                try {
                    acquire.q();
                    ExploreDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.k();
                    ExploreDaoImpl.this.__preparedStmtOfClearPanels.d(acquire);
                }
            }
        }, continuation);
    }

    public final Object insertPanels(final List<ExplorePanelData> list, Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                ExploreDaoImpl.this.__db.c();
                try {
                    // Same bracket as insertExploreActions, used for panel rows.
                    ExploreDaoImpl.this.__insertAdapterOfExplorePanelData.f(list);
                    ExploreDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    ExploreDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
