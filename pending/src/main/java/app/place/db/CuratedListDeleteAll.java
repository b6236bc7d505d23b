package app.place.db;

/**
 * Clears every row of CuratedList; there is no WHERE clause.
 */
public final class CuratedListDeleteAll extends t3.i0_2 {
  public CuratedListDeleteAll(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM CuratedList";
  }
}
