package app.place.db;

import com.prinelio.client.data.model.db.physician.PhysicianSpecialty;

/**
 * Writes one PhysicianSpecialty per row, with name as its only column. A null name binds NULL, and
 * a row with a conflicting key is replaced.
 */
public final class SpecialtyInsertionAdapter extends t3.q {
  public SpecialtyInsertionAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `PhysicianSpecialties` (`name`) VALUES (?)";
  }

  @Override
  public void e(w3.f_2 statement, Object value) {
    PhysicianSpecialty entity = (PhysicianSpecialty) value;
    if (entity.getName() == null) {
      statement.b0(1);
    } else {
      statement.o(1, entity.getName());
    }
  }
}
