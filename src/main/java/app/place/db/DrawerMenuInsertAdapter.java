/*
 * Binds one DrawerMenuAction per row to an INSERT OR REPLACE into Menu for Room's
 * EntityInsertionAdapter, which takes the SQL from createQuery and calls bind for each entity. The
 * id goes to position 1 and the five ActionLink strings to positions 2 through 6, in the same
 * order as the column list in createQuery, so a change to either side needs the matching change to
 * the other.
 */
package app.place.db;

import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.config.DrawerMenuAction;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DrawerMenuInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        DrawerMenuAction drawerMenuAction = (DrawerMenuAction) o;
        sqliteStatement.bindLong(1, drawerMenuAction.getId());
        ActionLink actionLink = drawerMenuAction.getActionLink();
        // A null link writes NULL to all five link columns, which is the case the DAO's read turns
        // back into a null link.
        if (actionLink != null) {
            if (actionLink.getLabel() == null) {
                sqliteStatement.bindNull(2);
            } else {
                sqliteStatement.bindString(2, actionLink.getLabel());
            }
            if (actionLink.getShortLabel() == null) {
                sqliteStatement.bindNull(3);
            } else {
                sqliteStatement.bindString(3, actionLink.getShortLabel());
            }
            if (actionLink.getUrl() == null) {
                sqliteStatement.bindNull(4);
            } else {
                sqliteStatement.bindString(4, actionLink.getUrl());
            }
            if (actionLink.getIconImageUrl() == null) {
                sqliteStatement.bindNull(5);
            } else {
                sqliteStatement.bindString(5, actionLink.getIconImageUrl());
            }
            if (actionLink.getIconTintColor() == null) {
                sqliteStatement.bindNull(6);
            } else {
                sqliteStatement.bindString(6, actionLink.getIconTintColor());
            }
        } else {
            sqliteStatement.bindNull(2); sqliteStatement.bindNull(3); sqliteStatement.bindNull(4); sqliteStatement.bindNull(5);
            sqliteStatement.bindNull(6);
        }
    }

    public DrawerMenuInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an action whose id was never set is not stored
        // with id 0; a row that conflicts with an existing row on a unique key replaces it.
        return "INSERT OR REPLACE INTO `Menu` (`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
