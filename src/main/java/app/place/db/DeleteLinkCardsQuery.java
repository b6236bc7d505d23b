/*
 * Holds one reusable SQL statement, shared across calls, that deletes every row of LinkCards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLinkCardsQuery extends SharedSQLiteStatement {
    public DeleteLinkCardsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LinkCards";
    }
}
