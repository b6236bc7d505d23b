/*
 * Turns a CuratedSection into an INSERT OR REPLACE on CuratedSections, storing its id, its parent
 * list id and its name; insertSections in CuratedListDao uses it.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.place.CuratedSection;

public final class CuratedSectionInsertAdapter extends EntityInsertionAdapter {
  public CuratedSectionInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `CuratedSections` (`id`,`parentId`,`name`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    CuratedSection entity = (CuratedSection) o;
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getParentId());
    // A null name is bound as SQL NULL, so getListWithSections can return a section with a null
    // name.
    if (entity.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getName());
    }
  }
}
