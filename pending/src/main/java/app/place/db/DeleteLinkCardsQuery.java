package app.place.db;

/**
 * Removes every LinkCards row. There is no filter and no arguments.
 */
public final class DeleteLinkCardsQuery extends t3.i0_2 {
    public DeleteLinkCardsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM LinkCards";
    }
}
