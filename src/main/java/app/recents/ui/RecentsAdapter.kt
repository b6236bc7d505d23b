/*
 * Shows recent items in a RecyclerView, each row with a thumbnail, a name and an optional info
 * line. Subclasses decide how an item of type T maps onto these through loadThumbnail, getName and
 * getInfo. onCreateViewHolder inflates a row and checks its three child views before binding it.
 * onBindViewHolder then fills the cached views, tags the row with its item and attaches a click
 * listener.
 */
package app.recents.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jhu.findmyway2.R

import app.dashboard.CardClickListener

import com.jhu.findmyway2.databinding.ViewRecentItemBinding as FavoritePhysicianBinding

import androidx.viewbinding.ViewBindings

abstract class RecentsAdapter<T : Any>(
    recents: List<T>,
    val onItemBound: (View.(Int, T) -> Unit)
) : RecyclerView.Adapter<RecentsAdapter.RecentViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView here; getItemCount and binding read it
     * directly.
     */
    var items: List<T> = recents

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val item = items[position]
        loadThumbnail(holder.thumbnail, item)
        holder.nameText.text = getName(item)
        val infoText = getInfo(item)
        holder.infoText.text = infoText
        // Visibility is set both ways because holders are recycled, and a whitespace-only info
        // string counts as blank and hides the line.
        holder.infoText.visibility = if (infoText.isNotBlank()) View.VISIBLE else View.GONE
        holder.itemView.tag = item
        // The listener captures the position and item at bind time and is replaced on every
        // rebind.
        holder.itemView.setOnClickListener(CardClickListener(this, position, item, 1))
    }

    abstract fun loadThumbnail(imageView: ImageView, item: T)

    override fun getItemCount() = items.size

    abstract fun getName(item: T): String
    abstract fun getInfo(item: T): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_recent_item, parent, false)
        // ID of the child view looked up last, reported when it is missing
        var missingId = R.id.recentInfoText
        // Views are checked in the order info, name, thumbnail. For example, if the info view
        // exists but the name view does not, the message names recentNameText.
        val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.recentInfoText)
        if (infoText != null) {
            missingId = R.id.recentNameText
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.recentNameText)
            if (nameText != null) {
                missingId = R.id.recentThumbnail
                val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.recentThumbnail)
                if (thumbnail != null) {
                    val binding = FavoritePhysicianBinding.bind(view)
                    return RecentViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Holds the three child views found once at creation, so binding does not search the row
     * again.
     */
    class RecentViewHolder(
        binding: FavoritePhysicianBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: ImageView = binding.recentThumbnail
        val nameText: TextView = binding.recentNameText
        val infoText: TextView = binding.recentInfoText
    }
}
