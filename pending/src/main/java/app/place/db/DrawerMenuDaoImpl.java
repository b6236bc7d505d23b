package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.action.CMActionLink;
import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.config.DrawerMenuAction;
import app.async.b0_2;
import app.async.e0_2;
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
 * DAO for the Menu table. Each row maps to a DrawerMenuAction with an optional ActionLink.
 */
public final class DrawerMenuDaoImpl implements DrawerMenuDao {
    public final b0_2 __db;
    public final DrawerMenuInsertAdapter __insertAdapterOfDrawerMenuAction;
    public final DrawerMenuDeleteAll __deleteAdapterOfDrawerMenuActionDeleteAll;

    public DrawerMenuDaoImpl(b0_2 database) {
        __db = database;
        __insertAdapterOfDrawerMenuAction = new DrawerMenuInsertAdapter(database);
        __deleteAdapterOfDrawerMenuActionDeleteAll = new DrawerMenuDeleteAll(database);
    }

    @Override
    public final Object getDrawerMenuActions(Continuation<? super DrawerMenuAction[]> continuation) {
        // This query has no placeholders, so the count given to j is 0.
        final g0_2 query = g0_2.j("SELECT * FROM Menu", 0);
        return n_2.b(this.__db, false, new CancellationSignal(), new Callable<DrawerMenuAction[]>() {
            @Override
            public final DrawerMenuAction[] call() {
                Cursor cursor = c_2.b(DrawerMenuDaoImpl.this.__db, query, false);
                DrawerMenuAction[] drawerMenuActionArr;
                try {
                    int idIndex = b_2.b(cursor, "id");
                    int labelIndex = b_2.b(cursor, "label");
                    int shortLabelIndex = b_2.b(cursor, "shortLabel");
                    int urlIndex = b_2.b(cursor, "url");
                    int iconImageUrlIndex = b_2.b(cursor, "iconImageUrl");
                    int iconTintColorIndex = b_2.b(cursor, "iconTintColor");
                    // The array is sized from the row count, so an empty Menu table yields a
                    // zero-length array.
                    drawerMenuActionArr = new DrawerMenuAction[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        // The action link stays null when all of its columns are null
                        ActionLink actionLink = null;
                        // A single non-null column is enough to build an ActionLink, and its other
                        // fields stay null.
                        if (!cursor.isNull(labelIndex) || !cursor.isNull(shortLabelIndex) || !cursor.isNull(urlIndex) || !cursor.isNull(iconImageUrlIndex) || !cursor.isNull(iconTintColorIndex)) {
                            actionLink = new ActionLink(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(shortLabelIndex) ? null : cursor.getString(shortLabelIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(iconImageUrlIndex) ? null : cursor.getString(iconImageUrlIndex), cursor.isNull(iconTintColorIndex) ? null : cursor.getString(iconTintColorIndex));
                        }
                        DrawerMenuAction drawerMenuAction = new DrawerMenuAction(actionLink);
                        // id is not a constructor argument, so it is set after construction.
                        drawerMenuAction.setId(cursor.getInt(idIndex));
                        drawerMenuActionArr[i] = drawerMenuAction;
                        i++;
                    }
                } finally {
                    // This runs on every path, so the cursor is closed and t() is called even if
                    // reading throws.
                    cursor.close();
                    query.t();
                }
                return drawerMenuActionArr;
            }
        }, continuation);
    }

    @Override
    public final Object clearDrawerMenuActions(Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is taken before c() and handed back with d() after k(), whether or
                // not q() throws.
                f_2 acquire = DrawerMenuDaoImpl.this.__deleteAdapterOfDrawerMenuActionDeleteAll.a();
                DrawerMenuDaoImpl.this.__db.c();
                try {
                    acquire.q();
                    DrawerMenuDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    DrawerMenuDaoImpl.this.__db.k();
                    DrawerMenuDaoImpl.this.__deleteAdapterOfDrawerMenuActionDeleteAll.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDrawerMenuActions(CMActionLink[] cMActionLinkArr, Continuation<? super Unit> continuation) {
        // Delegates through DrawerMenuInsertFunction, which converts the links and then calls
        // insertAll.
        return e0_2.b(this.__db, new DrawerMenuInsertFunction(this, cMActionLinkArr), continuation);
    }

    public final Object insertAll(final List<DrawerMenuAction> list, Continuation<? super Unit> continuation) {
        return n_2.a(this.__db, new Callable<Unit>() {
            @Override
            public final Unit call() {
                DrawerMenuDaoImpl.this.__db.c();
                try {
                    // One f() call writes the whole list inside one bracket. If it throws, o() is
                    // skipped.
                    DrawerMenuDaoImpl.this.__insertAdapterOfDrawerMenuAction.f(list);
                    DrawerMenuDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    DrawerMenuDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
