package app.place.db;

/**
 * Deletes every PhysicianMedia row, since the SQL has no WHERE clause.
 */
public final class DeleteMediaQuery extends t3.i0_2 {
  public DeleteMediaQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM PhysicianMedia";
  }
}
