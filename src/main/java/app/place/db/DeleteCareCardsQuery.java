/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of CareCards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCareCardsQuery extends SharedSQLiteStatement {
    public DeleteCareCardsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CareCards";
    }
}
