package app.place.db;

/**
 * Clears every row of CuratedSections; there is no WHERE clause.
 */
public final class CuratedSectionDeleteAll extends t3.i0_2 {
  public CuratedSectionDeleteAll(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM CuratedSections";
  }
}
