/*
 * Turns a CuratedPlace into an INSERT OR REPLACE on CuratedPlaces, linking a place id to a section
 * id; insertPlaces in CuratedListDao uses it.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.place.CuratedPlace;

public final class CuratedPlaceInsertAdapter extends EntityInsertionAdapter {
  public CuratedPlaceInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `CuratedPlaces` (`placeId`,`sectionId`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    CuratedPlace entity = (CuratedPlace) o;
    // Both ids are bound as longs, in the column order of the INSERT text.
    statement.bindLong(1, entity.getPlaceId());
    statement.bindLong(2, entity.getSectionId());
  }
}
