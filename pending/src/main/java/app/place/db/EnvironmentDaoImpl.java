package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.db.environment.Environment;
import app.async.b0_2;
import app.async.g0_2;
import app.async.n_2;
import v3.b_2;
import v3.c_2;
import w3.f_2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads, clears and bulk-writes the Environments table. Each write runs inside a c()/o()/k()
 * bracket on the shared __db.
 */
public final class EnvironmentDaoImpl implements EnvironmentDao {
    public final b0_2 __db;
    public final EnvironmentInsertAdapter __insertAdapterOfEnvironment;
    public final EnvironmentDeleteAll __deleteAdapterOfEnvironmentDeleteAll;

    public EnvironmentDaoImpl(b0_2 database) {
        __db = database;
        __insertAdapterOfEnvironment = new EnvironmentInsertAdapter(database);
        __deleteAdapterOfEnvironmentDeleteAll = new EnvironmentDeleteAll(database);
    }

    @Override
    public final Object getEnvironments(Continuation<? super Environment[]> continuation) {
        // This query has no placeholders, so the count given to j is 0.
        final g0_2 query = g0_2.j("SELECT * FROM Environments", 0);
        return n_2.b(this.__db, false, new CancellationSignal(), new Callable<Environment[]>() {
            @Override
            public final Environment[] call() {
                Cursor cursor = c_2.b(EnvironmentDaoImpl.this.__db, query, false);
                Environment[] environments;
                try {
                    // Column positions are looked up by name once, before the loop, so reading
                    // does not depend on the column order of SELECT *.
                    int labelIndex = b_2.b(cursor, "label");
                    int dataUrlIndex = b_2.b(cursor, "dataUrl");
                    int searchUrlIndex = b_2.b(cursor, "searchUrl");
                    int versionUrlIndex = b_2.b(cursor, "versionUrl");
                    int networkUrlIndex = b_2.b(cursor, "networkUrl");
                    int bannerUrlIndex = b_2.b(cursor, "bannerUrl");
                    int availabilityUrlIndex = b_2.b(cursor, "availabilityUrl");
                    int navisUrlIndex = b_2.b(cursor, "navisUrl");
                    int waitTimeFeedUrlIndex = b_2.b(cursor, "waitTimeFeedUrl");
                    // The array is sized from the row count before iterating, so an empty table
                    // yields a zero-length array, never null.
                    environments = new Environment[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        // A SQL NULL column becomes a null field. The Environment constructor
                        // takes all nine values in this order.
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String dataUrl = cursor.isNull(dataUrlIndex) ? null : cursor.getString(dataUrlIndex);
                        String searchUrl = cursor.isNull(searchUrlIndex) ? null : cursor.getString(searchUrlIndex);
                        String versionUrl = cursor.isNull(versionUrlIndex) ? null : cursor.getString(versionUrlIndex);
                        String networkUrl = cursor.isNull(networkUrlIndex) ? null : cursor.getString(networkUrlIndex);
                        String bannerUrl = cursor.isNull(bannerUrlIndex) ? null : cursor.getString(bannerUrlIndex);
                        String availabilityUrl = cursor.isNull(availabilityUrlIndex) ? null : cursor.getString(availabilityUrlIndex);
                        String navisUrl = cursor.isNull(navisUrlIndex) ? null : cursor.getString(navisUrlIndex);
                        String waitTimeFeedUrl = cursor.isNull(waitTimeFeedUrlIndex) ? null : cursor.getString(waitTimeFeedUrlIndex);
                        environments[i] = new Environment(label, dataUrl, searchUrl, versionUrl, networkUrl, bannerUrl, availabilityUrl, navisUrl, waitTimeFeedUrl);
                        i++;
                    }
                } finally {
                    // This runs even when reading throws, so the cursor is closed and t() is
                    // called on the query on every path.
                    cursor.close();
                    query.t();
                }
                return environments;
            }
        }, continuation);
    }

    @Override
    public final Object clearEnvironments(Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is taken before c() and handed back with d() in the finally, even
                // if q() throws.
                f_2 acquire = EnvironmentDaoImpl.this.__deleteAdapterOfEnvironmentDeleteAll.a();
                EnvironmentDaoImpl.this.__db.c();
                try {
                    acquire.q();
                    // o() is reached only when q() returns normally. k() in the finally runs on
                    // both paths.
                    EnvironmentDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    // k() comes before d(acquire), so the statement is handed back only after the
                    // bracket ends.
                    EnvironmentDaoImpl.this.__db.k();
                    EnvironmentDaoImpl.this.__deleteAdapterOfEnvironmentDeleteAll.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertEnvironments(final List<Environment> list, Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                EnvironmentDaoImpl.this.__db.c();
                try {
                    // The whole list goes through one f() call inside a single bracket. If f()
                    // throws, o() is skipped.
                    EnvironmentDaoImpl.this.__insertAdapterOfEnvironment.f(list);
                    EnvironmentDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    EnvironmentDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
