package app.place.db;

import com.prinelio.client.data.model.db.dashboard.EHRCardLink;

/**
 * Writes EHRCardLink rows. Parameter numbers follow the column list in c(), starting at 1.
 */
public final class EhrCardLinkInsertion extends t3.q {
    public EhrCardLinkInsertion(t3.b0_2 database) {
        super(database);
    }

    @Override
    public void e(w3.f_2 statement, Object value) {
        EHRCardLink entity = (EHRCardLink) value;
        if (entity.getCardId() == null) {
            statement.b0(1);
        } else {
            statement.o(1, entity.getCardId());
        }
        if (entity.getTitle() == null) {
            statement.b0(2);
        } else {
            statement.o(2, entity.getTitle());
        }
        if (entity.getActionUrl() == null) {
            statement.b0(3);
        } else {
            statement.o(3, entity.getActionUrl());
        }
        if (entity.getIconUrl() == null) {
            statement.b0(4);
        } else {
            statement.o(4, entity.getIconUrl());
        }
        if (entity.getIconTint() == null) {
            statement.b0(5);
        } else {
            // iconTint is nullable, so NULL stays distinct from a tint of 0.
            statement.G(5, entity.getIconTint().intValue());
        }
        // An id of 0 is stored as NULL by the nullif in c(). Any other id is kept.
        statement.G(6, entity.getId());
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `EHRCardLinks` (`cardId`,`title`,`actionUrl`,`iconUrl`,`iconTint`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }
}
