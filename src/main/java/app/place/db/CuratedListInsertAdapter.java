/*
 * Turns a CuratedList into an INSERT OR REPLACE on CuratedList, so a row that conflicts on a
 * unique key replaces the stored one; insertLists in CuratedListDao uses it.
 */
package app.place.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinelio.client.data.model.db.place.CuratedList;

public final class CuratedListInsertAdapter extends EntityInsertionAdapter {
  public CuratedListInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `CuratedList` (`id`,`name`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    CuratedList entity = (CuratedList) o;
    statement.bindLong(1, entity.getId());
    // A null name is bound as SQL NULL, and getListWithSections reads it back as null.
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
  }
}
