package recyclerutils

import androidx.recyclerview.widget.RecyclerView

/** Rows change in place, without the default add/remove/change animations. */
fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}
