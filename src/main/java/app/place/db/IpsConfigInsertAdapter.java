/*
 * Writes an IpsConfig as a single INSERT OR REPLACE row in the IpsConfig table, used by
 * ConfigDao_Impl.saveIpsConfig.
 */
package app.place.db;

import com.prinelio.client.data.model.db.config.IpsConfig;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class IpsConfigInsertAdapter extends EntityInsertionAdapter
{
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final IpsConfig ipsConfig = (IpsConfig)o;
        // Both limits are bound as longs to placeholders 1 and 2, matching the column order in
        // createQuery. No id column is written.
        statement.bindLong(1, ipsConfig.getBeaconsEventLimit());
        statement.bindLong(2, ipsConfig.getLocationsEventLimit());
    }

    public IpsConfigInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `IpsConfig` (`beaconsEventLimit`,`locationsEventLimit`) VALUES (?,?)";
    }
}
