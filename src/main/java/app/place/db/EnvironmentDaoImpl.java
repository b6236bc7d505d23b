/*
 * Reads, clears and fills the Environments table for EnvironmentDao, wrapping each operation in a
 * CoroutinesRoom call that completes the passed continuation. Reads turn the nine nullable string
 * columns of each row into an Environment. Clears run the shared DELETE from EnvironmentDeleteAll,
 * and inserts bind through EnvironmentInsertAdapter using INSERT OR REPLACE. Both statement
 * helpers are built once in the constructor and shared across calls. Clearing and inserting are
 * separate calls, each in its own transaction.
 */
package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.db.environment.Environment;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EnvironmentDaoImpl implements EnvironmentDao {
    public final RoomDatabase __db;
    /**
     * Binds the nine Environment strings to positions 1 through 9 of its INSERT statement.
     */
    public final EnvironmentInsertAdapter __insertAdapterOfEnvironment;
    /**
     * Holds the shared DELETE FROM Environments statement, which is acquired and released for each
     * clear.
     */
    public final EnvironmentDeleteAll __deleteAdapterOfEnvironmentDeleteAll;

    public EnvironmentDaoImpl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfEnvironment = new EnvironmentInsertAdapter(database);
        __deleteAdapterOfEnvironmentDeleteAll = new EnvironmentDeleteAll(database);
    }

    @Override
    public final Object getEnvironments(Continuation<? super Environment[]> continuation) {
        // The query takes no arguments and is released in the finally after the cursor has been
        // read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Environments", 0);
        // The read runs outside a transaction, and the CancellationSignal lets a cancelled
        // coroutine abort the query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Environment[]>() {
            @Override
            public final Environment[] call() {
                Cursor cursor = DBUtil.query(EnvironmentDaoImpl.this.__db, query, false, null);
                Environment[] environments;
                try {
                    // Indexes are resolved by column name once; a missing column throws before any
                    // row is read.
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int dataUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataUrl");
                    int searchUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchUrl");
                    int versionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionUrl");
                    int networkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkUrl");
                    int bannerUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bannerUrl");
                    int availabilityUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availabilityUrl");
                    int navisUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "navisUrl");
                    int waitTimeFeedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "waitTimeFeedUrl");
                    // One slot per row, filled in cursor order, so an empty table returns a
                    // zero-length array.
                    environments = new Environment[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        // Unlike the drawer menu read, there is no all-null check here: every row
                        // yields an Environment even when all nine columns are NULL.
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String dataUrl = cursor.isNull(dataUrlIndex) ? null : cursor.getString(dataUrlIndex);
                        String searchUrl = cursor.isNull(searchUrlIndex) ? null : cursor.getString(searchUrlIndex);
                        String versionUrl = cursor.isNull(versionUrlIndex) ? null : cursor.getString(versionUrlIndex);
                        String networkUrl = cursor.isNull(networkUrlIndex) ? null : cursor.getString(networkUrlIndex);
                        String bannerUrl = cursor.isNull(bannerUrlIndex) ? null : cursor.getString(bannerUrlIndex);
                        String availabilityUrl = cursor.isNull(availabilityUrlIndex) ? null : cursor.getString(availabilityUrlIndex);
                        String navisUrl = cursor.isNull(navisUrlIndex) ? null : cursor.getString(navisUrlIndex);
                        String waitTimeFeedUrl = cursor.isNull(waitTimeFeedUrlIndex) ? null : cursor.getString(waitTimeFeedUrlIndex);
                        // The argument order must match the Environment constructor; swapping two
                        // URLs here still compiles but puts them in the wrong fields.
                        environments[i] = new Environment(label, dataUrl, searchUrl, versionUrl, networkUrl, bannerUrl, availabilityUrl, navisUrl, waitTimeFeedUrl);
                        i++;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return environments;
            }
        }, continuation);
    }

    @Override
    public final Object clearEnvironments(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is acquired before the transaction and released last in the
                // finally, so the shared statement is handed back even if the delete throws.
                SupportSQLiteStatement acquire = EnvironmentDaoImpl.this.__deleteAdapterOfEnvironmentDeleteAll.acquire();
                EnvironmentDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the delete back.
                    EnvironmentDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EnvironmentDaoImpl.this.__db.endTransaction();
                    EnvironmentDaoImpl.this.__deleteAdapterOfEnvironmentDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertEnvironments(final List<Environment> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // All entities go in under one transaction: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // list.
                EnvironmentDaoImpl.this.__db.beginTransaction();
                try {
                    EnvironmentDaoImpl.this.__insertAdapterOfEnvironment.insert(list);
                    EnvironmentDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EnvironmentDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
