/*
 * Sorts a fling into one of four directions by the angle from its start point to its end point,
 * and calls back only for downward flings.
 */
package app.sheet

import android.view.GestureDetector
import android.view.MotionEvent
import app.fenrotia.UnitCallback

open class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
    enum class Direction {
        up, down, left, right
    }

    /**
     * Method to determine the swipe direction based on the start and end points of the fling
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val radians = Math.atan2((e1.y - e2.y).toDouble(), (e2.x - e1.x).toDouble()) + Math.PI
        // The added pi and 180 degrees make a full turn, so angle is the counterclockwise angle
        // from rightward in [0, 360); a straight downward fling gives -90 + 360 = 270, which is
        // down.
        val angle = (radians * 180 / Math.PI + 180) % 360
        val direction = when {
            angle >= 45.0 && angle < 135.0 -> Direction.up
            angle >= 0.0 && angle < 45.0 -> Direction.right
            angle >= 315.0 && angle < 360.0 -> Direction.right
            angle >= 225.0 && angle < 315.0 -> Direction.down
            else -> Direction.left
        }
        // This object must also implement UnitCallback, or the cast throws.
        val listener = this as UnitCallback
        if (direction == Direction.down) {
            listener.callback()
        }
        // Returns true for every fling, consuming it whatever its direction.
        return true
    }
}
