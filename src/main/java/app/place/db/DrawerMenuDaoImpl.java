/*
 * Reads, clears and fills the Menu table of a Room database for the DrawerMenuDao interface,
 * handing each operation to CoroutinesRoom as a suspending call that completes the given
 * continuation. Reads map each row into a DrawerMenuAction. Clears run the shared DELETE statement
 * from DrawerMenuDeleteAll, and inserts go through DrawerMenuInsertAdapter.
 * insertDrawerMenuActions wraps conversion and insert in one Room transaction by way of
 * DrawerMenuInsertFunction, which calls back into insertAll. Both statement helpers are built once
 * in the constructor and reused for every call.
 */
package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.action.CMActionLink;
import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.config.DrawerMenuAction;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DrawerMenuDaoImpl implements DrawerMenuDao {
    public final RoomDatabase __db;
    /**
     * Binds DrawerMenuAction fields to the INSERT OR REPLACE statement and is shared by every
     * insertAll call.
     */
    public final DrawerMenuInsertAdapter __insertAdapterOfDrawerMenuAction;
    /**
     * Holds the DELETE FROM Menu statement, which is acquired and released around each clear.
     */
    public final DrawerMenuDeleteAll __deleteAdapterOfDrawerMenuActionDeleteAll;

    public DrawerMenuDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfDrawerMenuAction = new DrawerMenuInsertAdapter(database);
        __deleteAdapterOfDrawerMenuActionDeleteAll = new DrawerMenuDeleteAll(database);
    }

    @Override
    public final Object getDrawerMenuActions(Continuation<? super DrawerMenuAction[]> continuation) {
        // The query has no bind arguments, so the argument count is 0; it is released in the
        // finally below once the cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Menu", 0);
        // The false flag runs the read outside a transaction, and the CancellationSignal lets a
        // cancelled coroutine cancel the query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<DrawerMenuAction[]>() {
            @Override
            public final DrawerMenuAction[] call() {
                Cursor cursor = DBUtil.query(DrawerMenuDaoImpl.this.__db, query, false, null);
                DrawerMenuAction[] drawerMenuActionArr;
                try {
                    // Column indexes are resolved by name once, before the loop;
                    // getColumnIndexOrThrow throws if the result lacks any of the six columns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int shortLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortLabel");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int iconImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconImageUrl");
                    int iconTintColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconTintColor");
                    // The array is sized from the row count and filled in cursor order, so an
                    // empty table yields a zero-length array rather than null.
                    drawerMenuActionArr = new DrawerMenuAction[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        // The action link stays null when all of its columns are null
                        ActionLink actionLink = null;
                        // One non-null link column is enough to build the link, and the missing
                        // ones become null fields; for example a row with only url set gives an
                        // ActionLink holding that url and four nulls.
                        if (!cursor.isNull(labelIndex) || !cursor.isNull(shortLabelIndex) || !cursor.isNull(urlIndex) || !cursor.isNull(iconImageUrlIndex) || !cursor.isNull(iconTintColorIndex)) {
                            actionLink = new ActionLink(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(shortLabelIndex) ? null : cursor.getString(shortLabelIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(iconImageUrlIndex) ? null : cursor.getString(iconImageUrlIndex), cursor.isNull(iconTintColorIndex) ? null : cursor.getString(iconTintColorIndex));
                        }
                        DrawerMenuAction drawerMenuAction = new DrawerMenuAction(actionLink);
                        // The id is not a constructor argument, so it is set from the row after
                        // construction.
                        drawerMenuAction.setId(cursor.getInt(idIndex));
                        drawerMenuActionArr[i] = drawerMenuAction;
                        i++;
                    }
                } finally {
                    // Closing the cursor and releasing the query run even if mapping a row throws.
                    cursor.close();
                    query.release();
                }
                return drawerMenuActionArr;
            }
        }, continuation);
    }

    @Override
    public final Object clearDrawerMenuActions(Continuation<? super Unit> continuation) {
        // True asks CoroutinesRoom for a transactional context; the callable still opens its own
        // transaction around the delete.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The shared statement is acquired before the transaction and released last in the
                // finally, so it is handed back even when the delete throws.
                SupportSQLiteStatement acquire = DrawerMenuDaoImpl.this.__deleteAdapterOfDrawerMenuActionDeleteAll.acquire();
                DrawerMenuDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    DrawerMenuDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DrawerMenuDaoImpl.this.__db.endTransaction();
                    DrawerMenuDaoImpl.this.__deleteAdapterOfDrawerMenuActionDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDrawerMenuActions(CMActionLink[] cMActionLinkArr, Continuation<? super Unit> continuation) {
        // withTransaction runs DrawerMenuInsertFunction inside one Room transaction; the function
        // builds DrawerMenuAction objects from the links and passes them to insertAll. Rows are
        // added or replaced, and existing rows missing from the array are kept.
        return RoomDatabaseKt.withTransaction(this.__db, new DrawerMenuInsertFunction(this, cMActionLinkArr), continuation);
    }

    /**
     * Inserts every entity under one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the whole list.
     */
    public final Object insertAll(final List<DrawerMenuAction> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                DrawerMenuDaoImpl.this.__db.beginTransaction();
                try {
                    DrawerMenuDaoImpl.this.__insertAdapterOfDrawerMenuAction.insert(list);
                    DrawerMenuDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DrawerMenuDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
