/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of CareGroups.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCareGroupsQuery extends SharedSQLiteStatement {
    public DeleteCareGroupsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CareGroups";
    }
}
