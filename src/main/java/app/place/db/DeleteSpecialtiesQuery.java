/*
 * Supplies the reusable statement that deletes every row of PhysicianSpecialties, with no filter
 * at all.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSpecialtiesQuery extends SharedSQLiteStatement {
  public DeleteSpecialtiesQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM PhysicianSpecialties";
  }
}
