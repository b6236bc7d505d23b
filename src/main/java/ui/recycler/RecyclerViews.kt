package ui.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** Changed rows are redrawn in place, without the cross-fade of a change animation. */
fun RecyclerView.disableTransformAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** Removes every item decoration from the list. */
fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
