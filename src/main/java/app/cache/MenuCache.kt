/*
 * Keeps the drawer menu in the database: importData passes the parsed menu.json array to
 * storeMenu, which clears the stored actions before inserting the new ones, so only the latest
 * menu remains; loadDrawerMenu reads them back as a list.
 */
package app.cache

import app.place.db.DrawerMenuDao
import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.db.config.DrawerMenuAction
import java.io.File

/**
 * Caches the drawer menu.
 */
class MenuCache(private val menuDao: DrawerMenuDao, sharedPreferencesStash: AppConfigStore) : JsonFileCache<Array<CMActionLink>>(sharedPreferencesStash) {
    override val modelClass = Array<CMActionLink>::class.java

    override val fileName = "menu.json"

    override suspend fun importData(data: Array<CMActionLink>, file: File) {
        storeMenu(data)
    }

    suspend fun storeMenu(menu: Array<CMActionLink>) {
        menuDao.clearDrawerMenuActions()
        menuDao.insertDrawerMenuActions(menu)
    }

    suspend fun loadDrawerMenu(): List<DrawerMenuAction> {
        return menuDao.getDrawerMenuActions().toList()
    }
}
