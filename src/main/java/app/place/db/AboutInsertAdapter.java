/*
 * Binds an About entity to an INSERT OR REPLACE statement on the About table so that
 * ConfigDao_Impl.saveAbout can write it through EntityInsertionAdapter.insert.
 */
package app.place.db;

import com.prinelio.client.data.model.db.config.About;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AboutInsertAdapter extends EntityInsertionAdapter
{
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final About about = (About)o;
        // Placeholder numbers follow the column list in createQuery: 1 contentImgUrl, 2 eulaUrl, 3
        // gozioWebsiteUrl, 4 privacyUrl and 5 id. A null string goes through bindNull because
        // bindString does not accept null.
        if (about.getContentImgUrl() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, about.getContentImgUrl());
        }
        if (about.getEulaUrl() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, about.getEulaUrl());
        }
        if (about.getGozioWebsiteUrl() == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, about.getGozioWebsiteUrl());
        }
        if (about.getPrivacyUrl() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, about.getPrivacyUrl());
        }
        // The id is bound on every call. With OR REPLACE, an insert that breaks a uniqueness
        // constraint overwrites the conflicting row instead of failing.
        statement.bindLong(5, about.getId());
    }

    public AboutInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `About` (`contentImgUrl`,`eulaUrl`,`gozioWebsiteUrl`,`privacyUrl`,`id`) VALUES (?,?,?,?,?)";
    }
}
