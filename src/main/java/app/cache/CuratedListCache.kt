/*
 * Stores curated lists through CuratedDao and returns one list with its sections by id, keeping
 * each fetched result in an in-memory SparseArray. importData routes imported arrays to
 * saveCuratedLists, which empties both that map and the DAO before inserting.
 */
package app.cache

import android.util.SparseArray
import app.place.db.CuratedDao
import com.prinelio.client.data.model.cm.curated.CMCuratedList
import com.prinelio.client.data.model.db.place.CuratedListWithSections
import java.io.File

class CuratedListCache(
    private val curatedDao: CuratedDao,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<Array<CMCuratedList>>(sharedPreferencesStash) {

    private val sectionsCache = SparseArray<CuratedListWithSections>()

    override val modelClass = Array<CMCuratedList>::class.java
    override val fileName = "curated_lists.json"

    suspend fun saveCuratedLists(lists: Array<CMCuratedList>) {
        // The map is emptied first so that getSections cannot return sections of lists that were
        // replaced.
        sectionsCache.clear()
        curatedDao.clearAll()
        curatedDao.insertCuratedLists(lists)
    }

    suspend fun getSections(listId: Int): CuratedListWithSections {
        if (sectionsCache.indexOfKey(listId) >= 0) {
            return sectionsCache[listId]
        }
        // This throws if the DAO has no list for listId, and nothing is cached in that case.
        return curatedDao.getListWithSections(listId)!!.also {
            sectionsCache.put(listId, it)
        }
    }

    override suspend fun importData(`object`: Array<CMCuratedList>, file: File) =
        saveCuratedLists(`object` as Array<CMCuratedList>)
}
