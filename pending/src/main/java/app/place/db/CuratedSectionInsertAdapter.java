package app.place.db;

import com.prinelio.client.data.model.db.place.CuratedSection;

/**
 * Binds a CuratedSection. Positions 1 to 3 follow the column list, and a null name takes its own
 * branch.
 */
public final class CuratedSectionInsertAdapter extends t3.q {
  public CuratedSectionInsertAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `CuratedSections` (`id`,`parentId`,`name`) VALUES (?,?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object o) {
    CuratedSection entity = (CuratedSection) o;
    statement.G(1, entity.getId());
    statement.G(2, entity.getParentId());
    if (entity.getName() == null) {
      statement.b0(3);
    } else {
      statement.o(3, entity.getName());
    }
  }
}
