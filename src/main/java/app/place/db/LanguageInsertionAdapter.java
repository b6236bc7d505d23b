/*
 * Writes PhysicianLanguage entities into PhysicianLanguages with INSERT OR REPLACE, binding code
 * and label as text, or as NULL when missing.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.physician.PhysicianLanguage;

public final class LanguageInsertionAdapter extends EntityInsertionAdapter {
  public LanguageInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `PhysicianLanguages` (`code`,`label`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object value) {
    // Index 1 is code and index 2 is label, matching the column order in createQuery; a null field
    // binds SQL NULL instead of failing.
    PhysicianLanguage entity = (PhysicianLanguage) value;
    if (entity.getCode() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getCode());
    }
    if (entity.getLabel() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getLabel());
    }
  }
}
