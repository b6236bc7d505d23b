package app.indoor.map

import android.view.MotionEvent
import android.view.View
import floorselector.BuildingFloorSelector

class FloorSelectorTouchListener(
        private val buildingFloorSelector: BuildingFloorSelector,
        private val owner: IndoorMapCoordinator)
    : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A visible close button means the selector is open: close it and let the touch pass through
        val isCloseButtonVisible = buildingFloorSelector.closeButton.visibility == View.VISIBLE
        // Closing is reported before the touch is handed on.
        if (isCloseButtonVisible) owner.onFloorSelectorClosed()
        // True consumes the event, so touches are swallowed whenever the close button is hidden.
        return !isCloseButtonVisible
    }
}
