package app.availability2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Passes touch events to the given gesture detector. */
class GestureTouchListener(val detector: GestureDetector) : View.OnTouchListener {
    /**
     * The event counts as consumed only when the detector reports that it handled it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }
}
