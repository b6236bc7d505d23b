/*
 * Supplies a reusable statement that deletes every CuratedList row; clearLists in CuratedListDao
 * acquires and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CuratedListDeleteAll extends SharedSQLiteStatement {
  public CuratedListDeleteAll(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM CuratedList";
  }
}
