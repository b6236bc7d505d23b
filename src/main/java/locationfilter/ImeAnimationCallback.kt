package locationfilter

import com.google.android.material.animation.AnimationUtils as AnimationUtils2
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

/**
 * Adds the ability to slide up views along when the keyboard is opened / closed.
 */
class ImeAnimationCallback(
    private val view: View
) : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

    /**
     * Bottom edge before the insets change. view.bottom is read again after layout in onStart.
     */
    private var startBottom = 0
    private var translationOffset = 0f

    override fun onPrepare(
        animation: WindowInsetsAnimation
    ) {
        // Record the position of the view before the layout changes (start position)
        startBottom = view.bottom
        super.onPrepare(animation)
    }

    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: WindowInsetsAnimation.
        Bounds
    ): WindowInsetsAnimation.Bounds {
        // Move the view back to its start position, so that onProgress()
        // can animate it towards its new (end) position
        translationOffset = (startBottom - view.bottom).toFloat()
        // For example, startBottom 1800 and a new bottom of 1200 give an offset of 600, so the
        // view first draws at its old place.
        view.translationY = translationOffset
        return super.onStart(animation, bounds)
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: List<WindowInsetsAnimation>
    ): WindowInsets {
        // Find an IME animation.
        val imeAnimation = runningAnimations.firstOrNull {
            // Only the IME animation moves the view, and other inset animations leave the
            // translation untouched.
            it.typeMask == WindowInsets.Type.ime()
        }
        imeAnimation?.let {
            // Offset the view based on the interpolated fraction of the IME animation.
            view.translationY = AnimationUtils2.lerp(translationOffset, 0f, imeAnimation.interpolatedFraction)
        }
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        // Clears any offset left over, such as when no IME progress reached a fraction of 1.
        view.translationY = 0f
        super.onEnd(animation)
    }
}
