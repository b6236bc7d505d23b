package app.mivitor

import analytics.AnalyticsManager

internal object PanelStateLogger : (Int) -> Unit {
    override fun invoke(state: Int) {
        // The event name is fixed and the raw state int is sent.
        AnalyticsManager.trackSheetStateChange("SearchPanelStateChange", state)
    }
}
