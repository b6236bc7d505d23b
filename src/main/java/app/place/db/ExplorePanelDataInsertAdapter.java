/*
 * Binds each ExplorePanelData to an INSERT OR REPLACE into ExplorePanelData for Room's
 * EntityInsertionAdapter, with siteId at position 1 and the nullable title at position 2.
 */
package app.place.db;

import com.prinelio.client.data.model.db.map.ExplorePanelData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExplorePanelDataInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        ExplorePanelData explorePanelData = (ExplorePanelData) o;
        sqliteStatement.bindLong(1, explorePanelData.getSiteId());
        if (explorePanelData.getTitle() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, explorePanelData.getTitle());
        }
    }

    public ExplorePanelDataInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // siteId is bound as given, with no nullif, so a panel with siteId 0 is stored as 0; a
        // conflict on a unique key replaces the old row.
        return "INSERT OR REPLACE INTO `ExplorePanelData` (`siteId`,`title`) VALUES (?,?)";
    }
}
