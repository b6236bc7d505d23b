/*
 * Supplies the shared statement that empties ExplorePanelData; ExploreDaoImpl.clearPanels acquires
 * it for each run and releases it afterwards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExplorePanelDataDeleteAll extends SharedSQLiteStatement {
    public ExplorePanelDataDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ExplorePanelData";
    }
}
