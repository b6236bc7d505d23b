package app.place.db;

import com.prinelio.client.data.model.db.map.ExplorePanelData;
import app.async.b0_2;
import app.async.q;
import w3.f_2;

public final class ExplorePanelDataInsertAdapter extends q {
    @Override
    public final void e(f_2 sqliteStatement, Object o) {
        ExplorePanelData explorePanelData = (ExplorePanelData) o;
        // siteId is an int, so it is always bound with G and has no null branch. Only title can be
        // null.
        sqliteStatement.G(1, explorePanelData.getSiteId());
        if (explorePanelData.getTitle() == null) {
            sqliteStatement.b0(2);
        } else {
            sqliteStatement.o(2, explorePanelData.getTitle());
        }
    }

    public ExplorePanelDataInsertAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // A conflicting key replaces the stored panel row rather than failing the insert.
        return "INSERT OR REPLACE INTO `ExplorePanelData` (`siteId`,`title`) VALUES (?,?)";
    }
}
