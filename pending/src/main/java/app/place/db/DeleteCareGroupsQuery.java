package app.place.db;

/**
 * Removes every CareGroups row. There is no filter and no arguments.
 */
public final class DeleteCareGroupsQuery extends t3.i0_2 {
    public DeleteCareGroupsQuery(t3.b0_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM CareGroups";
    }
}
