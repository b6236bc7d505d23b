/*
 * Supplies the shared statement that deletes every Environments row; EnvironmentDaoImpl acquires
 * it for each clear and releases it afterwards.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EnvironmentDeleteAll extends SharedSQLiteStatement {
    public EnvironmentDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Environments";
    }
}
