/*
 * Moves the place group and search results panels smoothly while window insets animate. onPrepare
 * must run first: it records each sheet's half-expanded offset before the layout change. onStart
 * reads the new offsets and translates each panel by the difference. onProgress then eases that
 * translation to zero. The start offsets and deltas are kept in fields because these callbacks run
 * as separate calls. A missing sheet behavior counts as offset 0.
 */
package app.mapsearch

import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.google.android.material.animation.AnimationUtils as AnimationUtils2

class InsetsAnimationCallback(private val fragment: MapSearchFragment) :
    WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

    private var startHeight: Int = 0
    private var secondStartHeight: Int = 0
    private var heightDelta: Float = 0f
    private var secondHeightDelta: Float = 0f


    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: WindowInsetsAnimation.Bounds
    ): WindowInsetsAnimation.Bounds {
        // For example, an old offset of 800 and a new one of 500 give a translationY of -300.
        val delta = (fragment.placeGroupSheetBehavior?.halfExpandedOffset ?: 0) - startHeight
        heightDelta = delta.toFloat()
        fragment.binding?.placeGroupPanel?.root?.translationY = delta.toFloat()
        val secondDelta = (fragment.searchResultsSheetBehavior?.halfExpandedOffset ?: 0) - secondStartHeight
        secondHeightDelta = secondDelta.toFloat()
        fragment.binding?.searchResultsPanel?.root?.translationY = secondDelta.toFloat()
        return bounds
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        startHeight = fragment.placeGroupSheetBehavior?.halfExpandedOffset ?: 0
        secondStartHeight = fragment.searchResultsSheetBehavior?.halfExpandedOffset ?: 0
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: List<WindowInsetsAnimation>
    ): WindowInsets {

        // The smallest interpolated fraction among running animations drives both panels, so a
        // delta of -300 becomes -150 at fraction 0.5; an empty list leaves the translations
        // unchanged.
        runningAnimations.map {
            it.interpolatedFraction
        }.minOrNull()?.let {
            fragment.binding?.placeGroupPanel?.root?.translationY =
                AnimationUtils2.lerp(heightDelta, 0f, it)
            fragment.binding?.searchResultsPanel?.root?.translationY =
                AnimationUtils2.lerp(secondHeightDelta, 0f, it)
        }
        return insets
    }
}
