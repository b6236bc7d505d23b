/*
 * Writes EHRCardLink rows into EHRCardLinks for DashboardCardDao.insertEhrCardLinks, binding each
 * link's fields by position and replacing a stored row that conflicts on a key.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.dashboard.EHRCardLink;

public final class EhrCardLinkInsertion extends EntityInsertionAdapter {
    public EhrCardLinkInsertion(RoomDatabase database) {
        super(database);
    }

    /**
     * Positions follow the column list in createQuery; the nullable strings and iconTint bind NULL
     * when absent, and id is bound last to fill the nullif placeholder.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        EHRCardLink entity = (EHRCardLink) value;
        if (entity.getCardId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getCardId());
        }
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        if (entity.getActionUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getActionUrl());
        }
        if (entity.getIconUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getIconTint() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getIconTint().intValue());
        }
        statement.bindLong(6, entity.getId());
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so only nonzero ids are stored as given.
        return "INSERT OR REPLACE INTO `EHRCardLinks` (`cardId`,`title`,`actionUrl`,`iconUrl`,`iconTint`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }
}
