/*
 * Base adapter for single-choice pick lists. Subclasses give each item an id and a label. The base
 * class binds the label and marks the selected row in bold with an icon. Setting selectedItem
 * redraws only the rows whose id matches the old or new selection. Row clicks go to
 * DialogClickHandler with this adapter and the item.
 */
package ui.picker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.availability2.DialogClickHandler
import app.view.DataChangeItemBinding

abstract class SelectableListAdapter<T>(
    val onItemSelected: (T) -> Unit,
    comparator: DiffUtil.ItemCallback<T>
): ListAdapter<T, SelectableListAdapter.ItemViewHolder>(comparator) {

    abstract fun idOf(item: T): String
    abstract fun labelOf(item: T): String

    var selectedItem: T? = null
        set(value) {
            // Refresh the rows of both the newly and the previously selected item.
            val changedIds = listOf(value?.let(::idOf), field?.let(::idOf))
            field = value
            currentList.forEachIndexed { index, item ->
                if (idOf(item) in changedIds) {
                    notifyItemChanged(index)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DataChangeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let(::ItemViewHolder)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Checks the whole item for equality, not its id, so an item whose content changed no
        // longer shows as selected.
        val isSelected = selectedItem == item
        holder.binding.nameText.run {
            text = labelOf(item)
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        holder.binding.selectedIcon.isVisible = isSelected
        holder.binding.root.setOnClickListener(DialogClickHandler(this, item, 3))
    }

    class ItemViewHolder(val binding: DataChangeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
