/*
 * Shared Room statement that deletes every row of the IpsConfig table, used by
 * ConfigDao_Impl.clearIpsConfig.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IpsConfigDeleteQuery extends SharedSQLiteStatement
{
    public IpsConfigDeleteQuery(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM IpsConfig";
    }
}
