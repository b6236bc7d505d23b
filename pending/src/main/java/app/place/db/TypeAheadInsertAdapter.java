package app.place.db;

import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion;

/**
 * Binds a TypeAheadSuggestion. Positions 2 to 6 must stay in step with the column list here and
 * with the column names read in TypeAheadDao.
 */
public final class TypeAheadInsertAdapter extends t3.q {
  public TypeAheadInsertAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `TypeAhead` (`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object o) {
    TypeAheadSuggestion entity = (TypeAheadSuggestion) o;
    statement.G(1, entity.getId());
    final ActionLink _tmpActionLink = entity.getActionLink();
    if (_tmpActionLink != null) {
      if (_tmpActionLink.getLabel() == null) {
        statement.b0(2);
      } else {
        statement.o(2, _tmpActionLink.getLabel());
      }
      if (_tmpActionLink.getShortLabel() == null) {
        statement.b0(3);
      } else {
        statement.o(3, _tmpActionLink.getShortLabel());
      }
      if (_tmpActionLink.getUrl() == null) {
        statement.b0(4);
      } else {
        statement.o(4, _tmpActionLink.getUrl());
      }
      if (_tmpActionLink.getIconImageUrl() == null) {
        statement.b0(5);
      } else {
        statement.o(5, _tmpActionLink.getIconImageUrl());
      }
      if (_tmpActionLink.getIconTintColor() == null) {
        statement.b0(6);
      } else {
        statement.o(6, _tmpActionLink.getIconTintColor());
      }
    } else {
      // With no ActionLink, positions 2 to 6 are all handled here instead of field by field.
      com.fasterxml.jackson.annotation.a_2.e(statement, 2, 3, 4, 5);
      statement.b0(6);
    }
  }
}
