/*
 * Declares suspend reads, clears and inserts for drawer menu actions, where inserts take source
 * action links rather than stored rows.
 */
package app.place.db

import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.db.config.DrawerMenuAction

public interface DrawerMenuDao {
  public suspend fun getDrawerMenuActions(): Array<DrawerMenuAction>

  public suspend fun clearDrawerMenuActions()

  public suspend fun insertDrawerMenuActions(actions: Array<CMActionLink>)
}
