/*
 * Binds recent-search suggestions with a fixed recent thumbnail and the action link's label. Each
 * row gets a click listener that logs analytics and then calls onItemClick.
 */
package app.typeahead

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import com.jhu.findmyway2.R

internal class RecentSuggestionAdapter(
    val onItemClick: (suggestion: TypeAheadSuggestion) -> Unit,
) : SuggestionAdapter() {

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        val binding = holder.binding
        binding.typeAheadResultThumbnail.setImageResource(R.drawable.ic_typeahead_recent_thumbnail)
        binding.typeAheadResultLabel.text = suggestion.actionLink.label
        // A new listener is built on each bind, so it holds this row's current position.
        binding.root.setOnClickListener(
            RecentSuggestionClickListener(
                suggestion,
                position,
                this,
            )
        )
    }
}
