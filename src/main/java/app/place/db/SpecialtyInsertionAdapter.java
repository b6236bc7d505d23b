/*
 * Writes PhysicianSpecialty entities into PhysicianSpecialties with INSERT OR REPLACE, storing
 * only the name, or NULL when it is null.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.physician.PhysicianSpecialty;

public final class SpecialtyInsertionAdapter extends EntityInsertionAdapter {
  public SpecialtyInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Because of OR REPLACE, a name that conflicts with an existing row's key replaces that row
    // instead of raising a constraint error.
    return "INSERT OR REPLACE INTO `PhysicianSpecialties` (`name`) VALUES (?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object value) {
    PhysicianSpecialty entity = (PhysicianSpecialty) value;
    if (entity.getName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getName());
    }
  }
}
