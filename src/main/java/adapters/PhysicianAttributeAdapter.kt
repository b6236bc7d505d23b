package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ee.ChoiceAdapter
import java.util.Locale

/**
 * A physician's attributes (specialties, languages, insurances ...) in alphabetical sections,
 * searchable through the toolbar: set [filtered] from [applyFilter] and call [refresh].
 */
class PhysicianAttributeAdapter(attributes: List<String>) : ChoiceAdapter<String>(attributes) {

    /** The rows [refresh] shows next. */
    var filtered: List<Item<String>> = items

    override fun String.toLabel(): String = this

    /** Search text as it is matched: trimmed and lower case. */
    fun normalize(text: String): String = text.trim().lowercase(Locale.getDefault())

    /** The attributes containing [query], with their section headers. */
    fun applyFilter(query: String): List<Item<String>> = filterBy(buildMatcher(query))

    fun refresh() {
        items = filtered
        notifyDataSetChanged()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].label
    }
}
