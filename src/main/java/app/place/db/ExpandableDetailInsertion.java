/*
 * Writes ExpandableCardPlaceDetail rows into ExpandableWaitTimeCardDetail for
 * insertExpandablePlaceDetails, each row tied to its card by cardId.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail;

public final class ExpandableDetailInsertion extends EntityInsertionAdapter {
    public ExpandableDetailInsertion(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        ExpandableCardPlaceDetail entity = (ExpandableCardPlaceDetail) value;
        if (entity.getCardId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getCardId());
        }
        // destId and waitFeedId are primitives, so they always bind a number.
        statement.bindLong(2, entity.getDestId());
        if (entity.getLabel() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLabel());
        }
        statement.bindLong(4, entity.getWaitFeedId());
    }

    @Override
    public String createQuery() {
        // This table has no id column; a row conflicting on a unique or primary key replaces the
        // stored one.
        return "INSERT OR REPLACE INTO `ExpandableWaitTimeCardDetail` (`cardId`,`destId`,`label`,`waitFeedId`) VALUES (?,?,?,?)";
    }
}
