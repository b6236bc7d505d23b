/*
 * Tears down search state in this order: hide the place panel, reset panels, hide the place group
 * panel, then clear the presenter's search with false.
 */
package app.mapsearch

class ClearSearchLambda(
    private val fragment: MapSearchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hidePlacePanel()
        fragment.resetPanels()
        fragment.binding?.placeGroupPanel?.let {
            fragment.setPanelVisible(it, visible = false, full = false)
        }
        fragment.presenter.clearSearch(false)
    }
}
