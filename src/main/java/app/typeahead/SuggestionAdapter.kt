/*
 * Base RecyclerView adapter shared by the typeahead lists. It inflates one OpenIndicatorBinding
 * row per view holder, takes its item count from suggestions and leaves binding to subclasses.
 */
package app.typeahead

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.db.action.TypeAheadSuggestion
import o4.OpenIndicatorBinding

abstract class SuggestionAdapter: RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
    class SuggestionViewHolder(val binding: OpenIndicatorBinding) :
        RecyclerView.ViewHolder(binding.root)

    var suggestions: List<TypeAheadSuggestion> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(
            OpenIndicatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = suggestions.size

    /** Shows [list] in place of the current suggestions. */
    fun submitList(list: List<TypeAheadSuggestion>) {
        suggestions = list
        // The whole list is replaced at once, so every row is rebound, and no per-item diffing is
        // done.
        notifyDataSetChanged()
    }
}
