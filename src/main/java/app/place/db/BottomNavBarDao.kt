/*
 * Declares suspend storage for bottom navigation tabs and style. The default methods reset or load
 * the whole bar, always handling the style through the implementation class first and the tabs
 * second.
 */
package app.place.db

import com.prinelio.client.data.model.cm.navbar.CMNavBar
import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle
import com.prinelio.client.data.model.db.navbar.BottomNavBarTab

public interface BottomNavBarDao {
  public suspend fun getBottomNavBarTabs(): Array<BottomNavBarTab>

  public suspend fun insertBottomNavBarTabs(tabs: List<BottomNavBarTab>)

  public suspend fun clearBottomNavBarTabs()

  public suspend fun getBottomNavBarStyle(): BottomNavBarStyle

  public suspend fun resetBottomNavBar() {
    // Style clearing is only available on the generated implementation.
    (this as BottomNavDaoImpl).clearStyle()
    clearBottomNavBarTabs()
  }

  public suspend fun insertBottomNavBar(navBar: CMNavBar) {
    // Style insertion is only available on the generated implementation.
    (this as BottomNavDaoImpl).insertStyle(BottomNavBarStyle(navBar.bottomNavigationBar))
    // Each source tab becomes one stored tab, and an empty tab list inserts nothing.
    insertBottomNavBarTabs(navBar.bottomNavigationBar.tabs.map { BottomNavBarTab(it) })
  }
}
