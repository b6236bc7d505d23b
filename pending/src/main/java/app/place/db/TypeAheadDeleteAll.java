package app.place.db;

/**
 * Clears every row of TypeAhead; there is no WHERE clause.
 */
public final class TypeAheadDeleteAll extends t3.i0_2 {
  public TypeAheadDeleteAll(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM TypeAhead";
  }
}
