/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of
 * ExpandableWaitTimeCards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpandableCardsQuery extends SharedSQLiteStatement {
    public DeleteExpandableCardsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ExpandableWaitTimeCards";
    }
}
