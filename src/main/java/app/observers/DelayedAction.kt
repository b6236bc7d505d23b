package app.observers

import app.debug.ChangeVersionFragment

/** Posted after a new version list reaches the adapter: the list goes back to its first row. */
class DelayedAction(private val fragment: ChangeVersionFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding.versionsRecyclerView.scrollToPosition(0)
    }
}
