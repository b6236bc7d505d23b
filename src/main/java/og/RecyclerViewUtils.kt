package og

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /**
     * Removes the item animator, so changed rows are redrawn in place without a fade.
     */
    fun disableAnimations(list: RecyclerView) {
        list.itemAnimator = null
    }
}
