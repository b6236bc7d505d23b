package app.place.db;

/**
 * Deletes every PracticeLocations row, since the SQL has no WHERE clause.
 */
public final class DeleteLocationsQuery extends t3.i0_2 {
  public DeleteLocationsQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM PracticeLocations";
  }
}
