/*
 * Gives Room a reusable compiled statement that removes every row of Sites, unfiltered.
 */
package app.place.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteSitesQuery(theDatabase: RoomDatabase) : SharedSQLiteStatement(theDatabase) {
  public override fun createQuery(): String = "DELETE FROM Sites"
}
