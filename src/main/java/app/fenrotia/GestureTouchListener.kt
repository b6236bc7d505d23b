/*
 * Forwards each touch to the GestureDetector and returns true regardless, so the view's own
 * onTouchEvent never runs.
 */
package app.fenrotia

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val gestureDetector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
