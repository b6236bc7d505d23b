/*
 * Debug list that renders one row per scored word: the word, its tag and five numeric score
 * components. Each score is shown with at most three decimals and no trailing zeros.
 */
package app.search.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewSearchDebugCellBinding
import com.prinelio.search.GZMDebugResult

class WordScoreAdapter(
    private val results: List<GZMDebugResult>
) : RecyclerView.Adapter<WordScoreAdapter.ViewHolder>() {

    class ViewHolder(binding: ViewSearchDebugCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val wordView: TextView = binding.searchDebugWord
        val tagView: TextView = binding.searchDebugTag
        val rankView: TextView = binding.searchDebugRank
        val diceCoeffView: TextView = binding.searchDebugDiceCoeff
        val startsWithBoostView: TextView = binding.searchDebugStartsWithBoost
        val tagWeightView: TextView = binding.searchDebugTagWeight
        val onSiteBoostView: TextView = binding.searchDebugOnSiteBoost
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewSearchDebugCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return results.count()
    }

    /**
     * Formats to three decimals with Locale.ROOT so the separator is always a dot, strips trailing
     * zeros, then strips a dangling dot. For example, 0.5 gives 0.500 then 0.5, and 2.0 gives
     * 2.000, then 2., then 2. 10.0 stays 10 because the regex only matches zeros that run to the
     * very end.
     */
    private fun Float.format(): String {
        val formatScore: String = "%.3f".format(Locale.ROOT, this)
        // Remove trailing zeros
        return Regex("0+$").replace(formatScore, "").let {
            // Remove trailing decimal point
            if (it.last().toString() == ".") it.removeSuffix(".") else it
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each float field passes through the same formatter, so all five score columns share one
        // display style.
        val item = results[position]
        holder.wordView.text = item.word
        holder.tagView.text = item.tag
        holder.rankView.text = item.rank.format()
        holder.diceCoeffView.text = item.diceCoefficient.format()
        holder.startsWithBoostView.text = item.startsWithBoost.format()
        holder.tagWeightView.text = item.tagWeight.format()
        holder.onSiteBoostView.text = item.onSiteBoost.format()
    }


}
