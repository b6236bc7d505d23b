/*
 * Filter adapter over sort items that shows each item's label and passes the chosen item, or null,
 * to the callback.
 */
package ui.sort

import com.prinelio.client.data.model.local.search.SortItem
import ui.filter.FilterAdapter

class SortOptionAdapter(
    options: List<SortItem>,
    item: SortItem?,
    onOptionSelected: (SortItem?) -> Unit
) : FilterAdapter<SortItem>(options, item, onOptionSelected) {

    override fun SortItem.toLabel(): String { return label }
}
