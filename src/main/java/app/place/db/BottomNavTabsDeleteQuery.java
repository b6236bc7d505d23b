/*
 * A reusable Room statement that deletes every BottomNavTabs row; clearBottomNavBarTabs acquires
 * it, runs it inside a transaction and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BottomNavTabsDeleteQuery extends SharedSQLiteStatement {
    public BottomNavTabsDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BottomNavTabs";
    }
}
