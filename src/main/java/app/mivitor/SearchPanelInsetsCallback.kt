/*
 * Moves the search results panel in step with window insets animations. onPrepare records the
 * panel's half-expanded offset before the layout changes, and onStart reads it again afterwards.
 * The difference becomes the panel's starting translation, which onProgress eases to zero. The
 * callbacks rely on being called in that order.
 */
package app.mivitor

import com.google.android.material.animation.AnimationUtils as AnimationUtils2
import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowInsetsAnimation.Bounds
import android.view.WindowInsetsAnimation.Callback
import android.view.WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP
import androidx.annotation.RequiresApi

internal class SearchPanelInsetsCallback(private val fragment: MiviTorFragment) :
    Callback(DISPATCH_MODE_STOP) {
    private var startPanelOffset = 0
    private var panelOffsetDelta = 0f

    @RequiresApi(api = Build.VERSION_CODES.R)
    override fun onPrepare(animation: WindowInsetsAnimation) {
        startPanelOffset = fragment.panelBehavior
            .halfExpandedOffset
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: List<WindowInsetsAnimation>
    ): WindowInsets {
        val fragmentProgress = ArrayList<Float>(runningAnimations.size)
        for (runningAnimation in runningAnimations) {
            fragmentProgress.add(runningAnimation.interpolatedFraction)
        }
        // The smallest fraction follows the animation that is least far along. With no running
        // animations it is null and the translation is left as it was.
        val progressMin = fragmentProgress.minOrNull()
        progressMin?.let {
            fragment.binding.searchResultsPanel.root.translationY =
                AnimationUtils2.lerp(panelOffsetDelta, 0f, it)
        }
        return insets
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: Bounds
    ): Bounds {
        panelOffsetDelta =
            (fragment.panelBehavior.halfExpandedOffset - startPanelOffset).toFloat()
        fragment.binding.searchResultsPanel.root.translationY = panelOffsetDelta
        return bounds
    }
}
