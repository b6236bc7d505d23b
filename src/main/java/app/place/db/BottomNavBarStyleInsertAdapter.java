/*
 * A Room insertion adapter that writes one BottomNavBarStyle into the BottomNavBar table,
 * replacing any row that has the same id.
 */
package app.place.db;

import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BottomNavBarStyleInsertAdapter extends EntityInsertionAdapter<BottomNavBarStyle> {
    public BottomNavBarStyleInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BottomNavBar` (`backgroundColor`,`tabTintColor`,`selectedTabTintColor`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement _compiledstatement, BottomNavBarStyle bottomNavBarStyle) {
        // Each color goes to the 1-based position matching the column list, and a null getter
        // binds SQL NULL instead of calling bindString.
        if (bottomNavBarStyle.getBackgroundColor() == null) {
            _compiledstatement.bindNull(1);
        } else {
            _compiledstatement.bindString(1, bottomNavBarStyle.getBackgroundColor());
        }
        if (bottomNavBarStyle.getTabTintColor() == null) {
            _compiledstatement.bindNull(2);
        } else {
            _compiledstatement.bindString(2, bottomNavBarStyle.getTabTintColor());
        }
        if (bottomNavBarStyle.getSelectedTabTintColor() == null) {
            _compiledstatement.bindNull(3);
        } else {
            _compiledstatement.bindString(3, bottomNavBarStyle.getSelectedTabTintColor());
        }
        // Bound last, into the nullif placeholder.
        _compiledstatement.bindLong(4, bottomNavBarStyle.getId());
    }
}
