package app.place.db;

import com.prinelio.client.data.model.db.brand.Media;
import com.prinelio.client.data.model.db.physician.PhysicianMedia;

/**
 * The id passes through nullif, so an id of 0 is written as NULL. A null Media binds NULL to both
 * URL columns, and such a row reads back with a null Media.
 */
public final class MediaInsertionAdapter extends t3.q {
  public MediaInsertionAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `PhysicianMedia` (`physicianId`,`id`,`imageUrl`,`videoUrl`) VALUES (?,nullif(?, 0),?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object value) {
    PhysicianMedia entity = (PhysicianMedia) value;
    statement.G(1, entity.getPhysicianId());
    statement.G(2, entity.getId());
    final Media _tmpMedia = entity.getMedia();
    if (_tmpMedia != null) {
      if (_tmpMedia.getImageUrl() == null) {
        statement.b0(3);
      } else {
        statement.o(3, _tmpMedia.getImageUrl());
      }
      if (_tmpMedia.getVideoUrl() == null) {
        statement.b0(4);
      } else {
        statement.o(4, _tmpMedia.getVideoUrl());
      }
    } else {
      statement.b0(3);
      statement.b0(4);
    }
  }
}
