/*
 * Supplies the reusable statement that deletes every row of PhysicianActions, with no filter at
 * all.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteActionsQuery extends SharedSQLiteStatement {
  public DeleteActionsQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM PhysicianActions";
  }
}
