package app.place.db;

import com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail;

/**
 * Writes ExpandableCardPlaceDetail rows. A conflicting row is replaced, per INSERT OR REPLACE in
 * c().
 */
public final class ExpandableDetailInsertion extends t3.q {
    public ExpandableDetailInsertion(t3.b0_2 database) {
        super(database);
    }

    @Override
    public void e(w3.f_2 statement, Object value) {
        ExpandableCardPlaceDetail entity = (ExpandableCardPlaceDetail) value;
        if (entity.getCardId() == null) {
            statement.b0(1);
        } else {
            statement.o(1, entity.getCardId());
        }
        // destId and waitFeedId are primitives, so they are always written with no null branch.
        statement.G(2, entity.getDestId());
        if (entity.getLabel() == null) {
            statement.b0(3);
        } else {
            statement.o(3, entity.getLabel());
        }
        statement.G(4, entity.getWaitFeedId());
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `ExpandableWaitTimeCardDetail` (`cardId`,`destId`,`label`,`waitFeedId`) VALUES (?,?,?,?)";
    }
}
