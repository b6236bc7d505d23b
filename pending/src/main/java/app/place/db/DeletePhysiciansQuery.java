package app.place.db;

/**
 * Deletes every Physicians row, since the SQL has no WHERE clause.
 */
public final class DeletePhysiciansQuery extends t3.i0_2 {
  public DeletePhysiciansQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM Physicians";
  }
}
