/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of EHRCardLinks.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEhrCardLinksQuery extends SharedSQLiteStatement {
    public DeleteEhrCardLinksQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM EHRCardLinks";
    }
}
