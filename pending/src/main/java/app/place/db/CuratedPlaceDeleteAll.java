package app.place.db;

/**
 * Clears every row of CuratedPlaces; there is no WHERE clause.
 */
public final class CuratedPlaceDeleteAll extends t3.i0_2 {
  public CuratedPlaceDeleteAll(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM CuratedPlaces";
  }
}
