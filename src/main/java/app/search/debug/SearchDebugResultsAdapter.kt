/*
 * Debug list in which each row shows a search entry's name above a nested list of its per-word
 * scores.
 */
package app.search.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewSearchDebugRowBinding
import com.prinelio.client.data.model.local.search.SearchDebugResult

class SearchDebugResultsAdapter(
    private val results: List<SearchDebugResult>
) : RecyclerView.Adapter<SearchDebugResultsAdapter.ViewHolder>() {

    class ViewHolder(binding: ViewSearchDebugRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.searchDebugEntryName
        val wordsList: RecyclerView = binding.searchDebugRow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewSearchDebugRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return results.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = results[position]
        holder.nameView.text = item.name
        // A new WordScoreAdapter is created on every bind, replacing the one left by the previous
        // item in a recycled row. setHasFixedSize tells the inner list that content changes do not
        // alter its own size.
        holder.wordsList.apply {
            adapter = WordScoreAdapter(item.results)
            setHasFixedSize(true)
        }
    }


}
