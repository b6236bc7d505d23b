/*
 * Caches dashboard cards. A JSON array of card models is imported through the JsonFileCache base,
 * and it replaces every stored card through the DAO. Reads are served from a memoized list that
 * each import clears, so the first getCards after saveCards sees the new cards.
 */
package app.cache

import app.place.db.DashboardCardSync
import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.DashboardCard
import java.io.File

class DashboardCardRepository(
        val dashboardDao: DashboardCardSync,
        sharedPreferencesStash: AppConfigStore
) : JsonFileCache<Array<CMDashboardCard>>(sharedPreferencesStash) {
    private var cachedCards: List<DashboardCard>? = null

    override val modelClass: Class<Array<CMDashboardCard>> = Array<CMDashboardCard>::class.java
    override val fileName: String = "dashboard.json"

    val careCardKeys = mutableSetOf<String>()

    override suspend fun importData(data: Array<CMDashboardCard>, path: File) = saveCards(data)

    suspend fun saveCards(cards: Array<CMDashboardCard>) {
        dashboardDao.deleteAllCards()
        // Clearing the memo between the delete and the insert makes the next getCards read again
        // from the DAO instead of returning the old list.
        cachedCards = null
        dashboardDao.insertDashboardCards(cards)
    }

    suspend fun getCards(): List<DashboardCard> {
        if (cachedCards != null) {
            return cachedCards as List<DashboardCard>
        }

        cachedCards = dashboardDao.getDashboardCards().toList()
        return cachedCards as List<DashboardCard>
    }

    suspend fun findCareCard(key: String): CareCardWithGroups? = dashboardDao.getCareCardWithGroups(key)
}
