package app.place.db;

/**
 * Removes every ExpandableWaitTimeCards row. Their detail rows stay unless deleted separately.
 */
public final class DeleteExpandableCardsQuery extends t3.i0_2 {
    public DeleteExpandableCardsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM ExpandableWaitTimeCards";
    }
}
