/*
 * Writes a TypeAheadSuggestion as one TypeAhead row with INSERT OR REPLACE, flattening its
 * ActionLink into the label, shortLabel, url, iconImageUrl and iconTintColor columns.
 * insertSuggestions in TypeAheadDao uses it.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion;

public final class TypeAheadInsertAdapter extends EntityInsertionAdapter {
  public TypeAheadInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `TypeAhead` (`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    TypeAheadSuggestion entity = (TypeAheadSuggestion) o;
    // The id goes in column 1 and the five link fields in columns 2 to 6, in the order of the
    // column list in createQuery.
    statement.bindLong(1, entity.getId());
    final ActionLink _tmpActionLink = entity.getActionLink();
    // Each link field is bound on its own, as SQL NULL when it is null and as text otherwise.
    if (_tmpActionLink != null) {
      if (_tmpActionLink.getLabel() == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, _tmpActionLink.getLabel());
      }
      if (_tmpActionLink.getShortLabel() == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, _tmpActionLink.getShortLabel());
      }
      if (_tmpActionLink.getUrl() == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, _tmpActionLink.getUrl());
      }
      if (_tmpActionLink.getIconImageUrl() == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, _tmpActionLink.getIconImageUrl());
      }
      if (_tmpActionLink.getIconTintColor() == null) {
        statement.bindNull(6);
      } else {
        statement.bindString(6, _tmpActionLink.getIconTintColor());
      }
    } else {
      // A missing link fills columns 2 to 6 with NULL, and getSuggestionById reads such a row back
      // with a null link; a link whose five fields are all null also reads back as null, not as an
      // empty link.
      statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5);
      statement.bindNull(6);
    }
  }
}
