package app.place.db;

import com.prinelio.client.data.model.db.environment.Environment;
import app.async.b0_2;
import app.async.q;
import w3.f_2;

/**
 * Binds one Environment into the nine-column INSERT OR REPLACE below. Bind positions 1 to 9 follow
 * the column list in c().
 */
public final class EnvironmentInsertAdapter extends q {
    @Override
    public final void e(f_2 sqliteStatement, Object o) {
        // The cast throws ClassCastException if anything other than an Environment is passed.
        Environment environment = (Environment) o;
        // Each nullable field takes b0 when it is null and o when it is present, so o never
        // receives a null.
        if (environment.getLabel() == null) {
            sqliteStatement.b0(1);
        } else {
            sqliteStatement.o(1, environment.getLabel());
        }
        if (environment.getDataUrl() == null) {
            sqliteStatement.b0(2);
        } else {
            sqliteStatement.o(2, environment.getDataUrl());
        }
        if (environment.getSearchUrl() == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.o(3, environment.getSearchUrl());
        }
        if (environment.getVersionUrl() == null) {
            sqliteStatement.b0(4);
        } else {
            sqliteStatement.o(4, environment.getVersionUrl());
        }
        if (environment.getNetworkUrl() == null) {
            sqliteStatement.b0(5);
        } else {
            sqliteStatement.o(5, environment.getNetworkUrl());
        }
        if (environment.getBannerUrl() == null) {
            sqliteStatement.b0(6);
        } else {
            sqliteStatement.o(6, environment.getBannerUrl());
        }
        if (environment.getAvailabilityUrl() == null) {
            sqliteStatement.b0(7);
        } else {
            sqliteStatement.o(7, environment.getAvailabilityUrl());
        }
        if (environment.getNavisUrl() == null) {
            sqliteStatement.b0(8);
        } else {
            sqliteStatement.o(8, environment.getNavisUrl());
        }
        if (environment.getWaitTimeFeedUrl() == null) {
            sqliteStatement.b0(9);
        } else {
            sqliteStatement.o(9, environment.getWaitTimeFeedUrl());
        }
    }

    public EnvironmentInsertAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a row that conflicts on a unique or primary key replaces the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `Environments` (`label`,`dataUrl`,`searchUrl`,`versionUrl`,`networkUrl`,`bannerUrl`,`availabilityUrl`,`navisUrl`,`waitTimeFeedUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
