/*
 * Serves as the block Room's withTransaction runs for ExploreDaoImpl.insertExplorePanels. It hands
 * the stored DAO, the panel array and the continuation to ExplorePanelDao's default
 * insertExplorePanels, so that work happens inside the transaction.
 */
package app.place.db;

import com.prinelio.client.data.model.cm.explore.CMExplorePanelData;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ExplorePanelInsertFunction implements Function1 {
    public final ExploreDaoImpl dao;
    public final CMExplorePanelData[] panels;

    @Override
    public final Object invoke(Object obj) {
        ExploreDaoImpl dao = this.dao;
        CMExplorePanelData[] panels = this.panels;
        Continuation continuation = (Continuation) obj;
        // A null DAO fails here with NullPointerException.
        Objects.requireNonNull(dao);
        return (ExplorePanelDao.DefaultImpls.insertExplorePanels(dao, panels, continuation));
    }

    public ExplorePanelInsertFunction(ExploreDaoImpl exploreDaoImpl, CMExplorePanelData[] cMExplorePanelDataArr) {
        this.dao = exploreDaoImpl;
        this.panels = cMExplorePanelDataArr;
    }
}
