/*
 * Binds each ExploreAction to an INSERT OR REPLACE into ExploreActions for Room's
 * EntityInsertionAdapter. siteId goes to position 1, the four nullable strings to positions 2
 * through 5, and the id last to position 6, matching the column order in createQuery.
 */
package app.place.db;

import com.prinelio.client.data.model.db.map.ExploreAction;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExploreActionInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        ExploreAction exploreAction = (ExploreAction) o;
        sqliteStatement.bindLong(1, exploreAction.getSiteId());
        if (exploreAction.getLabel() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, exploreAction.getLabel());
        }
        if (exploreAction.getUrl() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, exploreAction.getUrl());
        }
        if (exploreAction.getIconImageUrl() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, exploreAction.getIconImageUrl());
        }
        if (exploreAction.getIconTintColor() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, exploreAction.getIconTintColor());
        }
        // The id is bound last because id is the last column listed in the statement.
        sqliteStatement.bindLong(6, exploreAction.getId());
    }

    public ExploreActionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif maps an id of 0 to NULL, so an action whose id was never set is not written with
        // id 0; the action is linked to its panel only through siteId.
        return "INSERT OR REPLACE INTO `ExploreActions` (`siteId`,`label`,`url`,`iconImageUrl`,`iconTintColor`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }
}
