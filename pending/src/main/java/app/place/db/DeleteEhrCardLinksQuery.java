package app.place.db;

/**
 * Removes every EHRCardLinks row. There is no filter and no arguments.
 */
public final class DeleteEhrCardLinksQuery extends t3.i0_2 {
    public DeleteEhrCardLinksQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM EHRCardLinks";
    }
}
