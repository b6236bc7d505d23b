/*
 * Shared Room statement that deletes every row of the MapDetail table, used by
 * ConfigDao_Impl.clearMapDetail.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MapDetailDeleteQuery extends SharedSQLiteStatement
{
    public MapDetailDeleteQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MapDetail";
    }
}
