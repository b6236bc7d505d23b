package app.place.db;

import com.prinelio.client.data.model.db.physician.PhysicianLanguage;

/**
 * Writes code and label at positions 1 and 2, and either one binds NULL when null. A row with a
 * conflicting key is replaced rather than kept.
 */
public final class LanguageInsertionAdapter extends t3.q {
  public LanguageInsertionAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `PhysicianLanguages` (`code`,`label`) VALUES (?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object value) {
    PhysicianLanguage entity = (PhysicianLanguage) value;
    if (entity.getCode() == null) {
      statement.b0(1);
    } else {
      statement.o(1, entity.getCode());
    }
    if (entity.getLabel() == null) {
      statement.b0(2);
    } else {
      statement.o(2, entity.getLabel());
    }
  }
}
