package dashboard2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch, so the views it is set on ignore input (the availability tabs while the
 * nearby care card loads).
 */
class TouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true

    companion object {
        val instance = TouchBlocker()
    }
}
