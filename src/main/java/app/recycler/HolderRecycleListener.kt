package app.recycler

import androidx.recyclerview.widget.RecyclerView
import dashboard.DashboardCardViewHolder

/**
 * Notifies dashboard card holders when the RecyclerView recycles them.
 */
object HolderRecycleListener : RecyclerView.RecyclerListener {

    /**
     * Holders of any other type are ignored; the safe cast never throws.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? DashboardCardViewHolder)?.onRecycled()
    }
}
