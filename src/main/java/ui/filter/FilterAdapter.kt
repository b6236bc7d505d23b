package ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import ee.ChoiceAdapter
import androidx.core.content.ContextCompat
import app.availability2.ClickDispatcher
import com.jhu.findmyway2.databinding.ViewFilterRadiobuttonBinding

/**
 * Generic adapter for displaying a list of filters in a radio button list.
 *
 * @property selected initial selected filter
 * @property onSelectionChanged function to call when the selected filter changes
 */
abstract class FilterAdapter<T>(
    filters: List<T>,
    private var selected: T?,
    private val onSelectionChanged: ((T?) -> Unit)?
) : ChoiceAdapter<T>(filters) {

    override fun onCreateItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FilterViewHolder(
            ViewFilterRadiobuttonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterViewHolder
        // Items whose value is null are never bound here.
        items[position].value?.let {
            holder.bind(it, position)
        }
    }

    /**
     * Update the view holder for the given position.
     */
    open fun FilterViewHolder.bind(value: T, position: Int) {
        binding.apply {

            /*
             * Set data
             */
            label.text = value.toLabel()

            /*
             * Set visual styling
             */
            AppEntryPoints.colorManager(root.context)
                .tintCompoundButtonWithColor(
                    radioButton,
                    ContextCompat.getColor(radioButton.context, R.color.core_blue)
                )
            // A row shows as checked only when its value equals the current selection.
            radioButton.isChecked = value == selected

            /*
             * Set interaction
             */
            cell.setOnClickListener(ClickDispatcher(this@FilterAdapter, value as Any, 2))

            /*
             * Set visibility
             */
            divider.isGone =
                // the divider is hidden when the next item in the list has view type 0
                position < items.size - 1 &&
                getItemViewType(position + 1) == 0
        }
    }

    /**
     * Update the selection and call the click handler.
     *
     * @param value the new selection
     * @param notify whether or not to notify that the selection has changed
     */
    open fun updateSelection(value: T?, notify: Boolean) {
        val old = selected
        selected = value
        if (notify) {
            // The listener fires before any row is refreshed.
            onSelectionChanged?.invoke(value)
        }
        // Only the previously selected row is refreshed here. If it is absent from the current,
        // possibly filtered, items, indexOfFirst returns -1 and nothing is refreshed.
        val position = old?.let { items.indexOfFirst { item -> item.value == it } } ?: -1
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Update the selection without notifying the listener and refresh the newly selected item.
     */
    fun selectAndScroll(value: T?) {
        // Passes false, so it never invokes onSelectionChanged (row taps notify).
        updateSelection(value, false)
        // Refreshes the newly selected row. A null selection, or a value not in items, refreshes
        // nothing.
        val position = selected?.let { items.indexOfFirst { item -> item.value == it } } ?: -1
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    class FilterViewHolder(val binding: ViewFilterRadiobuttonBinding) :
        RecyclerView.ViewHolder(binding.root)
}
