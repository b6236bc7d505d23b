package app.mapsearch

import com.google.android.play.core.assetpacks.t0_2

class ClearSearchLambda(
    private val fragment: MapSearchFragment
) : () -> Unit {
    override fun invoke() {
        // The panels are reset before the presenter resets the search, and the toolbar is left
        // untouched.
        fragment.hidePlacePanel()
        fragment.resetPanels()
        (fragment.binding?.p as t0_2?)?.let {
            fragment.setPanelVisible(it, visible = false, full = false)
        }
        fragment.presenter.clearSearch(false)
    }
}
