/*
 * Supplies the reusable statement that deletes every row of Physicians, with no filter at all.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePhysiciansQuery extends SharedSQLiteStatement {
  public DeletePhysiciansQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Physicians";
  }
}
