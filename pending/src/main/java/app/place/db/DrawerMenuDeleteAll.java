package app.place.db;

import app.async.b0_2;
import app.async.i0_2;

public final class DrawerMenuDeleteAll extends i0_2 {
    public DrawerMenuDeleteAll(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every menu row is removed.
        return "DELETE FROM Menu";
    }
}
