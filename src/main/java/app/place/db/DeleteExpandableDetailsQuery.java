/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of
 * ExpandableWaitTimeCardDetail.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpandableDetailsQuery extends SharedSQLiteStatement {
    public DeleteExpandableDetailsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ExpandableWaitTimeCardDetail";
    }
}
