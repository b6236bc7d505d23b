/*
 * Shared Room statement that deletes every row of the About table, used by
 * ConfigDao_Impl.clearAbout through acquire and release.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AboutDeleteQuery extends SharedSQLiteStatement
{
    public AboutDeleteQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM About";
    }
}
