/*
 * A Room insertion adapter that flattens a BottomNavBarTab and its embedded ActionLink into one
 * BottomNavTabs row, replacing any row that has the same id.
 */
package app.place.db;

import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.navbar.BottomNavBarTab;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BottomNavTabInsertAdapter extends EntityInsertionAdapter<BottomNavBarTab> {
    public BottomNavTabInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Here the id comes first, unlike in the style adapter, and nullif(?, 0) binds an unsaved
        // id of 0 as NULL so a new key is assigned.
        return "INSERT OR REPLACE INTO `BottomNavTabs` (`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement _compiledstatement, BottomNavBarTab bottomNavBarTab) {
        // The tab id fills position 1 whether or not a link is present.
        _compiledstatement.bindLong(1, bottomNavBarTab.getId());
        ActionLink actionLink = bottomNavBarTab.getActionLink();
        // A null link binds NULL to all five link columns, and getBottomNavBarTabs reads such a
        // row back as a tab with a null link.
        if (actionLink != null) {
            // Each link field binds SQL NULL when it is null, and otherwise binds its string at
            // positions 2 to 6 in column order; for example, only a url set gives NULL, NULL, url,
            // NULL, NULL.
            if (actionLink.getLabel() == null) {
                _compiledstatement.bindNull(2);
            } else {
                _compiledstatement.bindString(2, actionLink.getLabel());
            }
            if (actionLink.getShortLabel() == null) {
                _compiledstatement.bindNull(3);
            } else {
                _compiledstatement.bindString(3, actionLink.getShortLabel());
            }
            if (actionLink.getUrl() == null) {
                _compiledstatement.bindNull(4);
            } else {
                _compiledstatement.bindString(4, actionLink.getUrl());
            }
            if (actionLink.getIconImageUrl() == null) {
                _compiledstatement.bindNull(5);
            } else {
                _compiledstatement.bindString(5, actionLink.getIconImageUrl());
            }
            if (actionLink.getIconTintColor() == null) {
                _compiledstatement.bindNull(6);
            } else {
                _compiledstatement.bindString(6, actionLink.getIconTintColor());
            }
        } else {
            _compiledstatement.bindNull(2); _compiledstatement.bindNull(3); _compiledstatement.bindNull(4); _compiledstatement.bindNull(5);
            _compiledstatement.bindNull(6);
        }
    }
}
