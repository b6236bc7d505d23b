/*
 * Declares suspend access to explore panels and their actions, read per site as a panel-to-actions
 * map. Clearing removes panels and then runs the refresh step, while insertion converts source
 * panels first.
 */
package app.place.db

import com.prinelio.client.data.model.cm.explore.CMExplorePanelData
import com.prinelio.client.data.model.db.map.ExploreAction
import com.prinelio.client.data.model.db.map.ExplorePanelData

public interface ExplorePanelDao {
  public suspend fun getExplorePanelsWithActions(siteId: Int): Map<ExplorePanelData,
      List<ExploreAction>>

  public suspend fun insertExploreActions(actions: List<ExploreAction>)

  public suspend fun refreshExplorePanels()

  public suspend fun clearExplorePanels() {
    // Panel clearing is only available on the generated implementation.
    (this as ExploreDaoImpl).clearPanels()
    refreshExplorePanels()
  }

  public suspend fun insertExplorePanels(panels: Array<CMExplorePanelData>) {
    val panelData: MutableList<ExplorePanelData> = mutableListOf()
    val allActions: MutableList<ExploreAction> = mutableListOf()
    // Builds both lists in one pass, tagging each action with its panel's siteId; two panels with
    // 3 and 1 actions give 2 panels and 4 actions.
    for (newPanelData in panels) {
      panelData.add(ExplorePanelData(newPanelData))
      allActions.addAll(newPanelData.actions.map { ExploreAction(newPanelData.siteId, it) })
    }
    // Panel insertion is only available on the generated implementation.
    (this as ExploreDaoImpl).insertPanels(panelData)
    // Actions are inserted only after all panels have been written.
    insertExploreActions(allActions)
  }
}
