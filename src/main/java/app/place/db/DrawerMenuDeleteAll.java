/*
 * Supplies the shared statement that deletes every row of Menu; DrawerMenuDaoImpl acquires it and
 * releases it around each clear.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DrawerMenuDeleteAll extends SharedSQLiteStatement {
    public DrawerMenuDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Menu";
    }
}
