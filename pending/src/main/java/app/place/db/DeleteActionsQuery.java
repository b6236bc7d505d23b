package app.place.db;

/**
 * Deletes every PhysicianActions row, since the SQL has no WHERE clause.
 */
public final class DeleteActionsQuery extends t3.i0_2 {
  public DeleteActionsQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM PhysicianActions";
  }
}
