package app.place.db;

/**
 * Removes every EHRCards row. The EHRCardLinks rows stay unless deleted separately.
 */
public final class DeleteEhrCardsQuery extends t3.i0_2 {
    public DeleteEhrCardsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM EHRCards";
    }
}
