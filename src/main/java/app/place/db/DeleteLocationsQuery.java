/*
 * Supplies the reusable statement that deletes every row of PracticeLocations, with no filter at
 * all.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocationsQuery extends SharedSQLiteStatement {
  public DeleteLocationsQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM PracticeLocations";
  }
}
