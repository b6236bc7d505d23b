/*
 * Binds typeahead results, showing each action link's icon, or a placeholder drawable, next to its
 * label. Each row gets a click listener that logs analytics before calling onItemClick.
 */
package app.typeahead

import analytics.bindActionLinkIcon
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import com.jhu.findmyway2.R

internal class TypeAheadResultAdapter(
    val onItemClick: (suggestion: TypeAheadSuggestion) -> Unit,
) : SuggestionAdapter() {

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        val binding = holder.binding
        binding.typeAheadResultThumbnail.bindActionLinkIcon(
            suggestion.actionLink,
            R.drawable.ic_typeahead_thumbnail_placeholder
        )
        binding.typeAheadResultLabel.text = suggestion.actionLink.label
        // Each bind creates a fresh listener carrying this row's position for the analytics index.
        binding.root.setOnClickListener(
            TypeAheadClickListener(
                suggestion,
                position,
                this
            )
        )
    }
}
