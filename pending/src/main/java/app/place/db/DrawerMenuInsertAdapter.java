package app.place.db;

import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.config.DrawerMenuAction;
import app.async.b0_2;
import app.async.q;
import w3.f_2;

/**
 * Binds a DrawerMenuAction into the Menu INSERT below. Positions 2 to 6 hold the five ActionLink
 * fields.
 */
public final class DrawerMenuInsertAdapter extends q {
    @Override
    public final void e(f_2 sqliteStatement, Object o) {
        DrawerMenuAction drawerMenuAction = (DrawerMenuAction) o;
        // id always goes through G, and the SQL turns an id of 0 into NULL.
        sqliteStatement.G(1, drawerMenuAction.getId());
        ActionLink actionLink = drawerMenuAction.getActionLink();
        // When the link is null, none of its getters are called, and positions 2 to 6 take the
        // separate branch below.
        if (actionLink != null) {
            if (actionLink.getLabel() == null) {
                sqliteStatement.b0(2);
            } else {
                sqliteStatement.o(2, actionLink.getLabel());
            }
            if (actionLink.getShortLabel() == null) {
                sqliteStatement.b0(3);
            } else {
                sqliteStatement.o(3, actionLink.getShortLabel());
            }
            if (actionLink.getUrl() == null) {
                sqliteStatement.b0(4);
            } else {
                sqliteStatement.o(4, actionLink.getUrl());
            }
            if (actionLink.getIconImageUrl() == null) {
                sqliteStatement.b0(5);
            } else {
                sqliteStatement.o(5, actionLink.getIconImageUrl());
            }
            if (actionLink.getIconTintColor() == null) {
                sqliteStatement.b0(6);
            } else {
                sqliteStatement.o(6, actionLink.getIconTintColor());
            }
        } else {
            // Positions 2 to 5 go through a_2.e. Position 6 takes b0, the same call used above for
            // a null field.
            com.fasterxml.jackson.annotation.a_2.e(sqliteStatement, 2, 3, 4, 5);
            sqliteStatement.b0(6);
        }
    }

    public DrawerMenuInsertAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0. OR REPLACE replaces a stored row on
        // a key conflict.
        return "INSERT OR REPLACE INTO `Menu` (`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
