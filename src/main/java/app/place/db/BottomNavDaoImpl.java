/*
 * A Room DAO implementation for the bottom navigation bar: it reads all tabs and the first style
 * row, inserts tabs or a style, and clears either table. Each method hands a Callable to
 * CoroutinesRoom.execute, which runs it as a suspending call and delivers its result through the
 * continuation; writes pass true to mark them as transactional. The two insertion adapters and two
 * shared delete statements are built once in the constructor over the same database and reused by
 * every call. resetBottomNavBar and insertBottomNavBar wrap NavBarClearFunction and
 * NavBarInsertFunction in withTransaction, so whatever those run commits or rolls back as one
 * unit.
 */
package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.navbar.CMNavBar;
import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle;
import com.prinelio.client.data.model.db.navbar.BottomNavBarTab;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BottomNavDaoImpl implements BottomNavBarDao {
    public final RoomDatabase db;
    public final BottomNavBarStyleInsertAdapter insertionAdapterOfStyle;
    public final BottomNavTabInsertAdapter insertionAdapterOfTab;
    public final BottomNavBarDeleteQuery deleteStyleStatement;
    public final BottomNavTabsDeleteQuery deleteTabsStatement;

    public BottomNavDaoImpl(RoomDatabase database) {
        db = database;
        insertionAdapterOfStyle = new BottomNavBarStyleInsertAdapter(database);
        insertionAdapterOfTab = new BottomNavTabInsertAdapter(database);
        deleteStyleStatement = new BottomNavBarDeleteQuery(database);
        deleteTabsStatement = new BottomNavTabsDeleteQuery(database);
    }

    @Override
    public final Object getBottomNavBarTabs(Continuation<? super BottomNavBarTab[]> continuation) {
        // There are no bind arguments, so the query is acquired with 0 parameters; the finally
        // block releases it back to the pool after the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BottomNavTabs", 0);
        // Lets cancelling the calling coroutine cancel the running query.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new Callable<BottomNavBarTab[]>() {
            @Override
            public final BottomNavBarTab[] call() {
                RoomDatabase database = BottomNavDaoImpl.this.db;
                RoomSQLiteQuery sourceQuery = query;
                int index = 0;
                Cursor cursor = DBUtil.query(database, sourceQuery, false, null);
                BottomNavBarTab[] tabs;
                try {
                    // Column indexes are looked up once by name, and a missing column throws
                    // before any row is read.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int indexOfShortLabel = CursorUtil.getColumnIndexOrThrow(cursor, "shortLabel");
                    int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int indexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconImageUrl");
                    int indexOfIconTintColor = CursorUtil.getColumnIndexOrThrow(cursor, "iconTintColor");
                    // Sized by the row count, so an empty table yields an empty array rather than
                    // null; index fills the array in cursor order.
                    tabs = new BottomNavBarTab[cursor.getCount()];
                    while (cursor.moveToNext()) {
                        boolean labelIsNull = cursor.isNull(indexOfLabel);
                        String iconTintColor = null;
                        ActionLink actionLink = null;
                        // The embedded action link exists only if at least one of its columns is set
                        if (!labelIsNull || !cursor.isNull(indexOfShortLabel) || !cursor.isNull(indexOfUrl) || !cursor.isNull(indexOfIconImageUrl) || !cursor.isNull(indexOfIconTintColor)) {
                            // NULL columns stay null in the link; for example, a row with only url
                            // set gives ActionLink(null, null, url, null, null).
                            String label = cursor.isNull(indexOfLabel) ? null : cursor.getString(indexOfLabel);
                            String shortLabel = cursor.isNull(indexOfShortLabel) ? null : cursor.getString(indexOfShortLabel);
                            String url = cursor.isNull(indexOfUrl) ? null : cursor.getString(indexOfUrl);
                            String iconImageUrl = cursor.isNull(indexOfIconImageUrl) ? null : cursor.getString(indexOfIconImageUrl);
                            if (!cursor.isNull(indexOfIconTintColor)) {
                                iconTintColor = cursor.getString(indexOfIconTintColor);
                            }
                            actionLink = new ActionLink(label, shortLabel, url, iconImageUrl, iconTintColor);
                        }
                        // When all five link columns are NULL, the tab is built with a null link,
                        // matching how the tab adapter stores a missing link.
                        BottomNavBarTab tab = new BottomNavBarTab(actionLink);
                        // The id is set after construction because the constructor takes only the
                        // link.
                        tab.setId(cursor.getInt(indexOfId));
                        tabs[index] = tab;
                        index++;
                    }
                } finally {
                    // Runs even when a column lookup throws, so the cursor is closed and the
                    // pooled query released on every path.
                    cursor.close();
                    query.release();
                }
                return tabs;
            }
        }, continuation);
    }

    @Override
    public final Object getBottomNavBarStyle(Continuation<? super BottomNavBarStyle> continuation) {
        // Only one style row is read; if the table ever holds several, whichever row SQLite
        // returns first is used.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BottomNavBar LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.db, false, signal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(BottomNavDaoImpl.this.db, query, false, null);
                Object result;
                try {
                    int indexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                    int indexOfTabTintColor = CursorUtil.getColumnIndexOrThrow(cursor, "tabTintColor");
                    int indexOfSelectedTabTintColor = CursorUtil.getColumnIndexOrThrow(cursor, "selectedTabTintColor");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // On an empty table this is false, result stays null, and the caller receives
                    // null rather than a style.
                    boolean moveToFirst = cursor.moveToFirst();
                    String selectedTabTintColor = null;
                    result = null;
                    if (moveToFirst) {
                        String backgroundColor = cursor.isNull(indexOfBackgroundColor) ? null : cursor.getString(indexOfBackgroundColor);
                        String tabTintColor = cursor.isNull(indexOfTabTintColor) ? null : cursor.getString(indexOfTabTintColor);
                        if (!cursor.isNull(indexOfSelectedTabTintColor)) {
                            selectedTabTintColor = cursor.getString(indexOfSelectedTabTintColor);
                            result = selectedTabTintColor;
                        }
                        BottomNavBarStyle style = new BottomNavBarStyle(backgroundColor, tabTintColor, selectedTabTintColor);
                        // As with the tabs, the id is assigned separately from the constructor.
                        style.setId(cursor.getInt(indexOfId));
                        result = style;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public final Object resetBottomNavBar(Continuation<? super Unit> continuation) {
        // All clearing steps run in one transaction, so an exception inside rolls every one of
        // them back.
        return RoomDatabaseKt.withTransaction(db, new NavBarClearFunction(this), continuation);
    }

    @Override
    public final Object insertBottomNavBar(CMNavBar bar, Continuation<? super Unit> continuation) {
        // The bar's inserts run in one transaction, so a failure partway leaves none of them
        // committed.
        return RoomDatabaseKt.withTransaction(db, new NavBarInsertFunction(this, bar), continuation);
    }

    @Override
    public final Object insertBottomNavBarTabs(List<BottomNavBarTab> tabs, Continuation<? super Unit> continuation) {
        // This write takes no cancellation signal. The explicit begin, setTransactionSuccessful
        // and end sequence commits every tab or none of them.
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() {
                BottomNavDaoImpl.this.db.beginTransaction();
                try {
                    // INSERT OR REPLACE overwrites tabs whose id already exists; an empty list
                    // inserts nothing but still commits.
                    BottomNavDaoImpl.this.insertionAdapterOfTab.insert(tabs);
                    BottomNavDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Rolls the transaction back if setTransactionSuccessful was not reached, for
                    // example when an insert throws.
                    BottomNavDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearBottomNavBarTabs(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable() {
            @Override
            public final Object call() {
                // The shared statement is acquired before the transaction and released in finally,
                // so it returns for reuse even when the delete throws.
                SupportSQLiteStatement statement = BottomNavDaoImpl.this.deleteTabsStatement.acquire();
                BottomNavDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BottomNavDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BottomNavDaoImpl.this.db.endTransaction();
                    BottomNavDaoImpl.this.deleteTabsStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every style row with the same acquire, transaction and release sequence as
     * clearBottomNavBarTabs.
     */
    public final Object clearStyle(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = BottomNavDaoImpl.this.deleteStyleStatement.acquire();
                BottomNavDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    BottomNavDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BottomNavDaoImpl.this.db.endTransaction();
                    BottomNavDaoImpl.this.deleteStyleStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Writes one style through the adapter inside its own transaction; an id of 0 is inserted as a
     * new row, and an existing id replaces that row.
     */
    public final Object insertStyle(BottomNavBarStyle style, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() {
                BottomNavDaoImpl.this.db.beginTransaction();
                try {
                    BottomNavDaoImpl.this.insertionAdapterOfStyle.insert(style);
                    BottomNavDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BottomNavDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
