/*
 * Supplies the shared statement that empties ExploreActions; ExploreDaoImpl.refreshExplorePanels
 * acquires it for each run and releases it afterwards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExploreActionDeleteAll extends SharedSQLiteStatement {
    public ExploreActionDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ExploreActions";
    }
}
