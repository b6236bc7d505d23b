package app.place.db;

/**
 * Removes every ExpandableWaitTimeCardDetail row. There is no filter and no arguments.
 */
public final class DeleteExpandableDetailsQuery extends t3.i0_2 {
    public DeleteExpandableDetailsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM ExpandableWaitTimeCardDetail";
    }
}
