package app.place.db;

import com.prinelio.client.data.model.db.place.CuratedList;

/**
 * Binds a CuratedList. On a key conflict, the existing row is replaced rather than the insert
 * failing.
 */
public final class CuratedListInsertAdapter extends t3.q {
  public CuratedListInsertAdapter(t3.b0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `CuratedList` (`id`,`name`) VALUES (?,?)";
  }

  @Override
  public void e(w3.f_2 statement, Object o) {
    CuratedList entity = (CuratedList) o;
    statement.G(1, entity.getId());
    if (entity.getName() == null) {
      statement.b0(2);
    } else {
      statement.o(2, entity.getName());
    }
  }
}
