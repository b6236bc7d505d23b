package app.place.db;

import com.prinelio.client.data.model.db.place.CuratedPlace;

/**
 * Binds a CuratedPlace to the CuratedPlaces insert. A row that conflicts on a key replaces the
 * existing one.
 */
public final class CuratedPlaceInsertAdapter extends t3.q {
  public CuratedPlaceInsertAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `CuratedPlaces` (`placeId`,`sectionId`) VALUES (?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object o) {
    CuratedPlace entity = (CuratedPlace) o;
    statement.G(1, entity.getPlaceId());
    statement.G(2, entity.getSectionId());
  }
}
