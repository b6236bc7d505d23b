package app.place.db;

import com.prinelio.client.data.model.db.map.ExploreAction;
import app.async.b0_2;
import app.async.q;
import w3.f_2;

public final class ExploreActionInsertAdapter extends q {
    @Override
    public final void e(f_2 sqliteStatement, Object o) {
        ExploreAction exploreAction = (ExploreAction) o;
        sqliteStatement.G(1, exploreAction.getSiteId());
        if (exploreAction.getLabel() == null) {
            sqliteStatement.b0(2);
        } else {
            sqliteStatement.o(2, exploreAction.getLabel());
        }
        if (exploreAction.getUrl() == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.o(3, exploreAction.getUrl());
        }
        if (exploreAction.getIconImageUrl() == null) {
            sqliteStatement.b0(4);
        } else {
            sqliteStatement.o(4, exploreAction.getIconImageUrl());
        }
        if (exploreAction.getIconTintColor() == null) {
            sqliteStatement.b0(5);
        } else {
            sqliteStatement.o(5, exploreAction.getIconTintColor());
        }
        // id is bound last, at position 6, to match its place at the end of the column list.
        sqliteStatement.G(6, exploreAction.getId());
    }

    public ExploreActionInsertAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // nullif(?, 0) binds an id of 0 as NULL, so an action whose id was never set is not
        // written with id 0. Positions 1 to 5 carry siteId, label, url, iconImageUrl and
        // iconTintColor.
        return "INSERT OR REPLACE INTO `ExploreActions` (`siteId`,`label`,`url`,`iconImageUrl`,`iconTintColor`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }
}
