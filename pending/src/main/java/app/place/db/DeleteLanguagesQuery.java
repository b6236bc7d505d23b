package app.place.db;

/**
 * Deletes every PhysicianLanguages row, since the SQL has no WHERE clause.
 */
public final class DeleteLanguagesQuery extends t3.i0_2 {
  public DeleteLanguagesQuery(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM PhysicianLanguages";
  }
}
