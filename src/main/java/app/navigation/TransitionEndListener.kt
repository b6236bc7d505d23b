/*
 * Calls onEnd only when a transition ends. Start, cancel, pause and resume do nothing, so a
 * cancelled transition never calls onEnd.
 */
package app.navigation

import androidx.transition.Transition

class TransitionEndListener(val onEnd: () -> Unit) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) { }

    override fun onTransitionCancel(transition: Transition) { }

    override fun onTransitionEnd(transition: Transition) { onEnd() }

    override fun onTransitionPause(transition: Transition) { }

    override fun onTransitionResume(transition: Transition) { }
}
