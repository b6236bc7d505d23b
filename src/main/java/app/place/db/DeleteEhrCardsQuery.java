/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of EHRCards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEhrCardsQuery extends SharedSQLiteStatement {
    public DeleteEhrCardsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM EHRCards";
    }
}
