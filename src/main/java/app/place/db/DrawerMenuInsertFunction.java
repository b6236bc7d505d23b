/*
 * Serves as the block Room's withTransaction runs for DrawerMenuDaoImpl.insertDrawerMenuActions.
 * Given the continuation, it wraps each link in a DrawerMenuAction and passes the list to
 * insertAll, so conversion and insert share that transaction.
 */
package app.place.db;

import com.prinelio.client.data.model.cm.action.CMActionLink;
import com.prinelio.client.data.model.db.config.DrawerMenuAction;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public final class DrawerMenuInsertFunction implements Function1 {
    public final DrawerMenuDaoImpl dao;
    public final CMActionLink[] links;

    public DrawerMenuInsertFunction(DrawerMenuDaoImpl drawerMenuDaoImpl, CMActionLink[] cMActionLinkArr) {
        this.dao = drawerMenuDaoImpl;
        this.links = cMActionLinkArr;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawerMenuDaoImpl dao = this.dao;
        CMActionLink[] links = this.links;
        Continuation<? super Unit> continuation = (Continuation) obj;
        Objects.requireNonNull(dao);
        // Capacity matches the input; an empty array gives an empty list, and insertAll then
        // writes nothing.
        ArrayList<DrawerMenuAction> arrayList = new ArrayList<>(links.length);
        for (CMActionLink cMActionLink : links) {
            arrayList.add(new DrawerMenuAction(cMActionLink));
        }
        Object insertAll = dao.insertAll(arrayList, continuation);
        // If insertAll suspends, the suspension marker has to be passed up unchanged so the
        // coroutine resumes later; otherwise the block completes with Unit.
        return insertAll == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAll : Unit.INSTANCE;
    }
}
