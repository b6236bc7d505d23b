/*
 * Gives Room a reusable compiled statement that removes every row of Landmarks, unfiltered.
 */
package app.place.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteLandmarksQuery(theDatabase: RoomDatabase) : SharedSQLiteStatement(theDatabase) {
  public override fun createQuery(): String = "DELETE FROM Landmarks"
}
