/*
 * Writes PhysicianMedia entities into the PhysicianMedia table, flattening the nested Media object
 * into the imageUrl and videoUrl columns next to physicianId and id.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.brand.Media;
import com.prinelio.client.data.model.db.physician.PhysicianMedia;

public final class MediaInsertionAdapter extends EntityInsertionAdapter {
  public MediaInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 does not
    // overwrite a stored row with id 0; with an integer primary key SQLite assigns a new id
    // instead.
    return "INSERT OR REPLACE INTO `PhysicianMedia` (`physicianId`,`id`,`imageUrl`,`videoUrl`) VALUES (?,nullif(?, 0),?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object value) {
    PhysicianMedia entity = (PhysicianMedia) value;
    statement.bindLong(1, entity.getPhysicianId());
    statement.bindLong(2, entity.getId());
    final Media _tmpMedia = entity.getMedia();
    if (_tmpMedia != null) {
      if (_tmpMedia.getImageUrl() == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, _tmpMedia.getImageUrl());
      }
      if (_tmpMedia.getVideoUrl() == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, _tmpMedia.getVideoUrl());
      }
    } else {
      // A null Media writes both URL columns as NULL; the media reader rebuilds a null Media from
      // exactly that pair.
      statement.bindNull(3);
      statement.bindNull(4);
    }
  }
}
