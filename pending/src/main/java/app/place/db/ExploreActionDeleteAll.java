package app.place.db;

import app.async.b0_2;
import app.async.i0_2;

public final class ExploreActionDeleteAll extends i0_2 {
    public ExploreActionDeleteAll(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every action row is removed.
        return "DELETE FROM ExploreActions";
    }
}
