/*
 * Packs two delegating calls into one Function1 that takes a continuation, chosen by kind. Kind 0
 * treats the target as an ExploreDaoImpl and runs ExplorePanelDao's default clearExplorePanels;
 * any other value treats it as a PlaceDao2 and runs PlaceDao's default getAllMapLocations.
 * ExploreDaoImpl uses kind 0 with Room's withTransaction. The target must match the kind, or the
 * cast throws ClassCastException.
 */
package app.place.db;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ExploreDaoFunction implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ExploreDaoImpl dao = (ExploreDaoImpl) this.target;
                Continuation continuation = (Continuation) obj;
                // A null target fails here with NullPointerException, before the delegated call
                // runs.
                Objects.requireNonNull(dao);
                return (ExplorePanelDao.DefaultImpls.clearExplorePanels(dao, continuation));
            }
            default: {
                PlaceDao2 placeDao = (PlaceDao2) this.target;
                Continuation continuation = (Continuation) obj;
                Objects.requireNonNull(placeDao);
                return (PlaceDao.DefaultImpls.getAllMapLocations(placeDao, continuation));
            }
        }
    }

    public ExploreDaoFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
