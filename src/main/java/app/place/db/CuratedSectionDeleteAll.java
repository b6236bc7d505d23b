/*
 * Supplies a reusable statement that deletes every CuratedSections row; clearSections in
 * CuratedListDao acquires and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CuratedSectionDeleteAll extends SharedSQLiteStatement {
  public CuratedSectionDeleteAll(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM CuratedSections";
  }
}
