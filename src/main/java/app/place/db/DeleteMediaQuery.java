/*
 * Supplies the reusable statement that deletes every row of PhysicianMedia, with no filter.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMediaQuery extends SharedSQLiteStatement {
  public DeleteMediaQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM PhysicianMedia";
  }
}
