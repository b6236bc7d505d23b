/*
 * Shows an EHR card's quick links as rows, each pairing a link with its unread count. ListAdapter
 * diffs each submitted list using diffCallback. onBindViewHolder loads the icon, applies the
 * shared tint colour, fills the unread badge and attaches a LinkClickListener, which sends taps
 * back through onLinkClicked with the row position.
 */
package dashboard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelio.client.data.model.db.dashboard.EHRCardLink
import com.jhu.findmyway2.R
import databinding.EhrLinkItemBinding

class QuickLinksAdapter(
    @ColorInt private val tintColor: Int,
    val onLinkClicked: (Int, EHRCardLink) -> Unit
) : ListAdapter<Pair<EHRCardLink, Int>, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Pair<EHRCardLink, Int>>() {
            // Pairs compare on link and count together, so a changed unread count makes DiffUtil
            // rebind the row.
            override fun areContentsTheSame(
                oldItem: Pair<EHRCardLink, Int>,
                newItem: Pair<EHRCardLink, Int>
            ): Boolean {
                return oldItem == newItem
            }

            // Identity is the link alone, so a new count for the same link is a change to that
            // row, not a removal plus an insertion.
            override fun areItemsTheSame(
                oldItem: Pair<EHRCardLink, Int>,
                newItem: Pair<EHRCardLink, Int>
            ): Boolean {
                return oldItem.first == newItem.first
            }

        }
    }

    class LinkViewHolder(val binding: EhrLinkItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LinkViewHolder(
            EhrLinkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder only ever creates LinkViewHolder, so this cast holds.
         */
        holder as LinkViewHolder
        val linkAndCount = getItem(position)
        val link = linkAndCount.first
        val unreadCount = linkAndCount.second
        Glide.with(holder.binding.root.context).load(link.iconUrl).into(holder.binding.icon)
        /**
         * Reset on every bind: a link without iconTint clears any tint left over from a recycled
         * row.
         */
        holder.binding.icon.imageTintList =
            link.iconTint?.let { ColorStateList.valueOf(it) }
        holder.binding.topDivider.setBackgroundColor(tintColor)
        holder.binding.label.setTextColor(tintColor)
        holder.binding.label.text = link.title
        /**
         * Counts up to 99 show as digits, e.g. 42 shows "42"; 100 or more use the ninety_nine_plus
         * string resource.
         */
        holder.binding.badge.text = if (unreadCount < 100) {
            unreadCount.toString()
        } else {
            holder.binding.badge.context.getString(R.string.ninety_nine_plus)
        }
        AppEntryPoints.colorManager(holder.binding.root.context).apply {
            tintView(holder.binding.badge, R.color.quick_links_card_badge_bg)
            tintTextView(holder.binding.badge, R.color.quick_links_card_badge_text)
        }
        /**
         * A count of zero hides the badge, and GONE also removes it from the layout.
         */
        holder.binding.badge.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE

        holder.binding.cell.setOnClickListener(LinkClickListener(this, position, link))
    }

}
