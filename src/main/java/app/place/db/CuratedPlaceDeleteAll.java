/*
 * Supplies a reusable statement that deletes every CuratedPlaces row; clearPlaces in
 * CuratedListDao acquires and releases it.
 */
package app.place.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CuratedPlaceDeleteAll extends SharedSQLiteStatement {
  public CuratedPlaceDeleteAll(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM CuratedPlaces";
  }
}
