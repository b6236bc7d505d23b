/*
 * Runs each DAO call through CoroutinesRoom.execute with the caller's continuation. The insert
 * adapter and the delete statement are made once per DAO and reused. The lookup query is acquired
 * per call and released once its cursor is closed. Each write runs inside its own database
 * transaction.
 */
package app.maps;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.place.db.BrandColorDao;

import com.prinelio.client.data.model.db.brand.BrandColor;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * {@link BrandColorDao} over the Colors table (label, value).
 */
public final class BrandColorDao_Impl implements BrandColorDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BrandColor> __insertAdapterOfBrandColor;
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public BrandColorDao_Impl(RoomDatabase database) {
        __db = database;
        __insertAdapterOfBrandColor = new EntityInsertionAdapter<BrandColor>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a unique or primary key constraint
                // overwrite the existing row instead of failing.
                return "INSERT OR REPLACE INTO `Colors` (`label`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BrandColor entity) {
                // Placeholders are 1-based and follow the column order of the INSERT.
                statement.bindString(1, entity.getLabel());
                statement.bindLong(2, entity.getValue());
            }
        };
        __preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Colors";
            }
        };
    }

    @Override
    public Object getColorByName(String name, Continuation<? super BrandColor> continuation) {
        // Acquired from Room's shared query pool with one argument slot. It must be released,
        // which the finally below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Colors WHERE label = ?", 1);
        query.bindString(1, name);
        // false runs this read outside a transaction. The CancellationSignal lets Room cancel the
        // cursor query if the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<BrandColor>() {
            @Override
            public BrandColor call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Throws if either column is missing from the result.
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    // No row with this label gives null.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    // Only the first row is read, so if several rows share a label, just one of
                    // them is returned.
                    return new BrandColor(cursor.getString(labelIndex), cursor.getInt(valueIndex));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final BrandColor[] colors, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertAdapterOfBrandColor.insert(colors);
                    // Marked successful only after every row is inserted. If insert throws,
                    // endTransaction rolls the whole batch back; an empty array commits with no
                    // rows changed.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = __preparedStmtOfClearAll.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after the transaction ends, so the shared statement can be reused
                    // by the next clearAll.
                    __preparedStmtOfClearAll.release(statement);
                }
            }
        }, continuation);
    }
}
