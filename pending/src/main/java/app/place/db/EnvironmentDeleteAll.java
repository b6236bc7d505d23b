package app.place.db;

import app.async.b0_2;
import app.async.i0_2;

public final class EnvironmentDeleteAll extends i0_2 {
    public EnvironmentDeleteAll(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every row is removed while the table itself stays.
        return "DELETE FROM Environments";
    }
}
