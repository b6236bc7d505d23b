/*
 * Supplies JsonFileCache with a file name and a model class for an array of explore panel models.
 * Each imported array replaces everything the DAO holds, and lookups read a single panel with its
 * actions back from the DAO.
 */
package app.cache

import app.place.db.ExplorePanelDao
import com.prinelio.client.data.model.cm.explore.CMExplorePanelData
import com.prinelio.client.data.model.db.map.ExploreAction
import com.prinelio.client.data.model.db.map.ExplorePanelData
import java.io.File

class ExplorePanelFileCache(
    private val exploreDao: ExplorePanelDao,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<Array<CMExplorePanelData>>(sharedPreferencesStash) {

    override suspend fun importData(data: Array<CMExplorePanelData>, file: File) {
        saveExplorePanels(data)
    }

    override val fileName: String get() {
        return "explore.json"
    }

    override val modelClass: Class<Array<CMExplorePanelData>> get() {
        return Array<CMExplorePanelData>::class.java
    }

    suspend fun saveExplorePanels(panels: Array<CMExplorePanelData>) {
        // Clearing before inserting makes every import a full replacement rather than a merge with
        // older panels.
        exploreDao.clearExplorePanels()
        exploreDao.insertExplorePanels(panels)
    }

    suspend fun loadExplorePanel(id: Int?): Pair<ExplorePanelData, List<ExploreAction>>? {
        // A null id is passed to the DAO as -1. Only the first entry of the returned map is used,
        // and an empty map yields null.
        val panels = exploreDao.getExplorePanelsWithActions( id ?: -1)
        return panels.entries.firstOrNull()?.let { Pair(it.key, it.value) }
    }
}
