/*
 * Binds one PlaceAction to Room's insert-or-replace statement, flattening its optional action link
 * into five nullable text columns after placeId and id. The bind indexes must follow the column
 * order in createQuery.
 */
package app.place.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.place.PlaceAction

public class PlaceActionInsertQuery(theDatabase: RoomDatabase) :
    EntityInsertionAdapter<PlaceAction>(theDatabase) {
  public override fun bind(sqLiteStatement: SupportSQLiteStatement, entity: PlaceAction) {
    sqLiteStatement.bindLong(1, entity.placeId.toLong())
    sqLiteStatement.bindLong(2, entity.id.toLong())
    // Each link field is bound on its own, with a null field becoming SQL NULL while the others
    // keep their values.
    val _tmpActionLink: ActionLink? = entity.actionLink
    if (_tmpActionLink != null) {
      if (_tmpActionLink.label == null) {
        sqLiteStatement.bindNull(3)
      } else {
        sqLiteStatement.bindString(3, _tmpActionLink.label)
      }
      if (_tmpActionLink.shortLabel == null) {
        sqLiteStatement.bindNull(4)
      } else {
        sqLiteStatement.bindString(4, _tmpActionLink.shortLabel)
      }
      if (_tmpActionLink.url == null) {
        sqLiteStatement.bindNull(5)
      } else {
        sqLiteStatement.bindString(5, _tmpActionLink.url)
      }
      if (_tmpActionLink.iconImageUrl == null) {
        sqLiteStatement.bindNull(6)
      } else {
        sqLiteStatement.bindString(6, _tmpActionLink.iconImageUrl)
      }
      if (_tmpActionLink.iconTintColor == null) {
        sqLiteStatement.bindNull(7)
      } else {
        sqLiteStatement.bindString(7, _tmpActionLink.iconTintColor)
      }
    } else {
      // Without a link, columns 3 to 7 are all NULL.
      sqLiteStatement.bindNull(3)
      sqLiteStatement.bindNull(4)
      sqLiteStatement.bindNull(5)
      sqLiteStatement.bindNull(6)
      sqLiteStatement.bindNull(7)
    }
  }

  /**
   * nullif stores a zero id as NULL, so id 0 becomes NULL and id 12 stays 12; OR REPLACE
   * overwrites a row that clashes on a unique key.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlaceActions` (`placeId`,`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (?,nullif(?, 0),?,?,?,?,?)"
}
