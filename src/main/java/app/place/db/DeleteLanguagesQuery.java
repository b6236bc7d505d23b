/*
 * Supplies the reusable statement that deletes every row of PhysicianLanguages, with no filter at
 * all.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLanguagesQuery extends SharedSQLiteStatement {
  public DeleteLanguagesQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM PhysicianLanguages";
  }
}
