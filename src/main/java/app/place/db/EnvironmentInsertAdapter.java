/*
 * Binds each Environment to an INSERT OR REPLACE into Environments, with Room's
 * EntityInsertionAdapter taking the SQL from createQuery and calling bind for each entity. Each of
 * the nine string fields goes to the position of its column in createQuery, from label first to
 * waitTimeFeedUrl last, and null fields are bound as SQL NULL. Adding a column means changing the
 * column list, the placeholders, bind and the read in EnvironmentDaoImpl together.
 */
package app.place.db;

import com.prinelio.client.data.model.db.environment.Environment;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EnvironmentInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        Environment environment = (Environment) o;
        // Positions are 1-based and follow the column list in createQuery, so label is 1.
        if (environment.getLabel() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, environment.getLabel());
        }
        if (environment.getDataUrl() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, environment.getDataUrl());
        }
        if (environment.getSearchUrl() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, environment.getSearchUrl());
        }
        if (environment.getVersionUrl() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, environment.getVersionUrl());
        }
        if (environment.getNetworkUrl() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, environment.getNetworkUrl());
        }
        if (environment.getBannerUrl() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, environment.getBannerUrl());
        }
        if (environment.getAvailabilityUrl() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, environment.getAvailabilityUrl());
        }
        if (environment.getNavisUrl() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, environment.getNavisUrl());
        }
        if (environment.getWaitTimeFeedUrl() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, environment.getWaitTimeFeedUrl());
        }
    }

    public EnvironmentInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Unlike the other adapters here, this one has no id column; a row that conflicts with an
        // existing one on a unique key replaces it, and the table's schema decides which columns
        // are unique.
        return "INSERT OR REPLACE INTO `Environments` (`label`,`dataUrl`,`searchUrl`,`versionUrl`,`networkUrl`,`bannerUrl`,`availabilityUrl`,`navisUrl`,`waitTimeFeedUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
