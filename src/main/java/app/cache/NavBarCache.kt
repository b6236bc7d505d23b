/*
 * Stores the bottom navigation bar through BottomNavBarDao and reads its style and tabs back.
 * importData hands each imported CMNavBar to saveNavBar. selectOne picks the first tab whose link
 * has host "open" and the first path segment "doctors".
 */
package app.cache

import android.net.Uri
import app.place.db.BottomNavBarDao
import com.prinelio.client.data.model.cm.navbar.CMNavBar
import java.io.File

class NavBarCache(
    private val navBarDao: BottomNavBarDao,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<CMNavBar>(sharedPreferencesStash) {

    override val modelClass = CMNavBar::class.java
    override val fileName = "navbar.json"

    suspend fun getNavBarStyle() = navBarDao.getBottomNavBarStyle()

    suspend fun getBottomNavBarTabs() = navBarDao.getBottomNavBarTabs()

    /** The bottom nav bar tab that opens the doctors (providers) page, or null when there is none. */
    suspend fun selectOne() = navBarDao.getBottomNavBarTabs().firstOrNull { tab ->
        Uri.parse(tab.actionLink.url).let { it.host == "open" && it.pathSegments.firstOrNull() == "doctors" }
    }

    suspend fun saveNavBar(navBar: CMNavBar) {
        // Resetting before the insert keeps tabs from an earlier bar out of the stored set.
        navBarDao.resetBottomNavBar()
        navBarDao.insertBottomNavBar(navBar)
    }

    override suspend fun importData(`object`: CMNavBar, file: File) = saveNavBar(`object` as CMNavBar)
}
