/*
 * Shows plain integer versions in the shared selectable list, with the number as both id and
 * label.
 */
package ui.picker

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import kotlin.Unit

class VersionAdapter(onVersionSelected: (Int) -> Unit)
    : SelectableListAdapter<Int>(onVersionSelected, diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Int>() {
            // Both checks compare the value, so a changed number is treated as a new item and
            // never as an update.
            override fun areItemsTheSame(oldItem: Int, newItem: Int)
                = oldItem == newItem

            override fun areContentsTheSame(oldItem: Int, newItem: Int)
                = oldItem == newItem
        }
    }

    override fun idOf(item: Int) = item.toString()
    override fun labelOf(item: Int) = item.toString()

    /**
     * Runs the base bind first, then hides the id and internal marker on every bind, so each row
     * shows only the number.
     */
    override fun onBindViewHolder(holder: SelectableListAdapter.ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.run {
            idText.isVisible = false
            internalLabel.isVisible = false
        }
    }

}
