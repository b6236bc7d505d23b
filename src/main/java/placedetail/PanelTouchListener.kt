/*
 * Tracks each gesture from its ACTION_DOWN. An ACTION_UP that still qualifies as a click is
 * consumed through performClick, and every other event goes to the fragment's motion layout.
 */
package placedetail

import android.view.MotionEvent
import android.view.View
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.jhu.findmyway2.R

// Treats a short touch that barely moves as a click; everything else goes to the motion layout.
class PanelTouchListener(view: View, private val fragment: PlacePanelFragment) :
    View.OnTouchListener {
    private val touchSlop =
        view.getResources().getDimensionPixelSize(R.dimen.click_touch_distance_threshold)
    private var downY = 0f
    private var moved = false
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downY = event.y
            moved = false
        } else {
            // Once set, moved stays set for the rest of the gesture. It is set by more than
            // touchSlop pixels of vertical travel or more than 200 ms since the down, e.g. an up
            // at 250 ms is not a click.
            if (Math.abs(event.y - downY) > touchSlop || event.eventTime - event.downTime > 200) {
                moved = true
            }

            if (event.action == MotionEvent.ACTION_UP && !moved) {
                v.performClick()
                return true
            }
        }

        return fragment.binding.motionLayout.onTouchEvent(event)
    }
}
