/*
 * Finishes the fragment's activity if it is attached, and always reports the action as handled.
 */
package app.quickstart

class FinishActivityAction(private val fragment: QuickStartFragment) : () -> Boolean {

    override fun invoke(): Boolean {
        fragment.activity?.finish()
        return true
    }
}
