/*
 * Shared Room statement that deletes every row of the Config table, used by
 * ConfigDao_Impl.deleteConfigs.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ConfigDeleteQuery extends SharedSQLiteStatement
{
    public ConfigDeleteQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Config";
    }
}
