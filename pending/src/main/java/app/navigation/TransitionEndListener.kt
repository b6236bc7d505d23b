package app.navigation

import androidx.transition.Transition

class TransitionEndListener(val onEnd: () -> Unit) : Transition.TransitionListener {
    override fun a(transition: Transition) { }

    override fun b(transition: Transition) { }

    /**
     * Only this callback invokes onEnd; the other four are no-ops.
     */
    override fun c(transition: Transition) { onEnd() }

    override fun d(transition: Transition) { }

    override fun e(transition: Transition) { }
}
