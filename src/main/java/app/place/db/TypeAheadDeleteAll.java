/*
 * Supplies a reusable statement that removes every TypeAhead row; clearSuggestions in TypeAheadDao
 * acquires and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TypeAheadDeleteAll extends SharedSQLiteStatement {
  public TypeAheadDeleteAll(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM TypeAhead";
  }
}
