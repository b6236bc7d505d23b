/*
 * Binds one PlaceMedia to Room's insert-or-replace statement, writing placeId, id and the optional
 * media's two URLs in the SQL's column order.
 */
package app.place.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.place.PlaceMedia

public class PlaceMediaInsertQuery(theDatabase: RoomDatabase) :
    EntityInsertionAdapter<PlaceMedia>(theDatabase) {
  public override fun bind(sqLiteStatement: SupportSQLiteStatement, entity: PlaceMedia) {
    sqLiteStatement.bindLong(1, entity.placeId.toLong())
    sqLiteStatement.bindLong(2, entity.id.toLong())
    // A missing media object, or either missing URL, is stored as NULL.
    val _tmpMedia: Media? = entity.media
    if (_tmpMedia != null) {
      if (_tmpMedia.imageUrl == null) {
        sqLiteStatement.bindNull(3)
      } else {
        sqLiteStatement.bindString(3, _tmpMedia.imageUrl)
      }
      if (_tmpMedia.videoUrl == null) {
        sqLiteStatement.bindNull(4)
      } else {
        sqLiteStatement.bindString(4, _tmpMedia.videoUrl)
      }
    } else {
      sqLiteStatement.bindNull(3)
      sqLiteStatement.bindNull(4)
    }
  }

  /**
   * nullif stores a zero id as NULL, so id 0 becomes NULL and id 5 stays 5.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlaceMedia` (`placeId`,`id`,`imageUrl`,`videoUrl`) VALUES (?,nullif(?, 0),?,?)"
}
