/*
 * Binds a Config entity to an INSERT OR REPLACE statement on the Config table for
 * ConfigDao_Impl.insertConfig, which writes it through EntityInsertionAdapter.insert.
 */
package app.place.db;

import com.prinelio.client.data.model.db.config.Config;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConfigInsertAdapter extends EntityInsertionAdapter
{
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final Config config = (Config)o;
        // Placeholders follow the createQuery column order: 1 appGooglePlayUrl, 2
        // locationReminderIntervalSeconds, 3 pushRegistrationPath, 4 defaultPlaceSort and 5 id.
        // Nullable strings go through bindNull.
        if (config.getAppGooglePlayUrl() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, config.getAppGooglePlayUrl());
        }
        // The interval is bound with bindLong and has no null branch. getUpdateTime later reads
        // this column back as a Long.
        statement.bindLong(2, config.getLocationReminderIntervalSeconds());
        if (config.getPushRegistrationPath() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, config.getPushRegistrationPath());
        }
        if (config.getDefaultPlaceSort() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, config.getDefaultPlaceSort());
        }
        // The id is bound on every call, so OR REPLACE overwrites a row that conflicts on a unique
        // column.
        statement.bindLong(5, config.getId());
    }

    public ConfigInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Config` (`appGooglePlayUrl`,`locationReminderIntervalSeconds`,`pushRegistrationPath`,`defaultPlaceSort`,`id`) VALUES (?,?,?,?,?)";
    }
}
