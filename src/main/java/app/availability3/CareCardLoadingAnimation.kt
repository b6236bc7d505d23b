/*
 * Drives the loading card's animation while the pager adapter's loading flag is true. Four icon
 * animators from createVisibilityAnimator run in sequence as one AnimatorSet that restarts itself
 * each time it ends. Meanwhile a suspending loop rewrites the loading text every 550 ms. The loop
 * stops once loading turns false, and the icon set stops once loading is false or the scope is no
 * longer active.
 */
package app.availability3

import android.animation.Animator
import android.animation.AnimatorSet
import com.jhu.findmyway2.databinding.ViewLoadingCareProvidersBinding as LoadingCareProvidersBinding
import com.jhu.findmyway2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.availability3.CareProvidersPagerAdapter.Companion.createVisibilityAnimator

/**
 * Plays the card's loading icons one after another and cycles dots on the card's loading text
 * while the adapter is loading.
 */
suspend fun CareProvidersPagerAdapter.animateCareCardLoading(
    scope: CoroutineScope,
    binding: LoadingCareProvidersBinding
) {
    val a4 = createVisibilityAnimator(binding.careCardLoadingIcon4)
    val a3 = createVisibilityAnimator(binding.careCardLoadingIcon3)
    val a2 = createVisibilityAnimator(binding.careCardLoadingIcon2)
    val a1 = createVisibilityAnimator(binding.careCardLoadingIcon1)
    val icons = AnimatorSet()
    // Chained so a1 runs first, then a2, a3 and a4, each one starting after the previous one ends.
    icons.play(a4).after(a3)
    icons.play(a3).after(a2)
    icons.play(a2).after(a1)
    icons.play(a1)

    val animatorListenerAdapter = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Make sure this coroutine is active before replaying icons.
            if (scope.isActive) {
                if (loading) {
                    icons.start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    icons.addListener(animatorListenerAdapter)
    icons.start()

    // state counts dots: the first two ticks each add a leading space and a trailing dot, and the
    // third resets the base string, so one cycle lasts 1650 ms.
    var state = 1
    while (loading) {
        delay(550L)
        if (state == 3) {
            binding.careCardLoadingText.text = binding.root.context.getString(R.string.finding_care_near_you)
            state = 1
        } else {
            binding.careCardLoadingText.text = " " + binding.careCardLoadingText.text + "."
            state++
        }
    }
}
