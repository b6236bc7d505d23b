/*
 * A reusable Room statement that deletes every BottomNavBar row; clearStyle acquires it, runs it
 * inside a transaction and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BottomNavBarDeleteQuery extends SharedSQLiteStatement {
    public BottomNavBarDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BottomNavBar";
    }
}
