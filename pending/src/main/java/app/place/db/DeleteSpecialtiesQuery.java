package app.place.db;

/**
 * Deletes every PhysicianSpecialties row, since the SQL has no WHERE clause.
 */
public final class DeleteSpecialtiesQuery extends t3.i0_2 {
  public DeleteSpecialtiesQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM PhysicianSpecialties";
  }
}
