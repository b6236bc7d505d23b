package app.place.db;

/**
 * Removes every CareCards row. The CareGroups rows stay unless deleted separately.
 */
public final class DeleteCareCardsQuery extends t3.i0_2 {
    public DeleteCareCardsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM CareCards";
    }
}
