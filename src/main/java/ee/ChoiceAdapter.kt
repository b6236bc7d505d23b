package ee

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.decoration.StickyHeaderDecoration
import com.jhu.findmyway2.R

/**
 * A list of choices in alphabetical sections: each section starts with a header row (view type 0)
 * holding the first letter of its choices' labels, which StickyHeaderDecoration pins while
 * scrolling. Choice rows are view type 1 and are made by the subclass.
 */
abstract class ChoiceAdapter<T>(private val choices: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.HeaderAdapter {

    /** A row: a header when [value] is null, else a choice; [label] is what the row shows. */
    data class Item<T>(val value: T?, val label: String)

    private var shown: List<Item<T>>? = null

    /** The rows shown; replaced by the result of [filterBy] while searching. */
    var items: List<Item<T>>
        get() = shown ?: filterBy { true }.also { shown = it }
        set(value) {
            shown = value
        }

    /** The text a choice is listed and searched by. */
    abstract fun T.toLabel(): String

    abstract fun onCreateItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /** Matches labels containing [text], ignoring case; blank text matches every label. */
    fun buildMatcher(text: String): (String) -> Boolean {
        val query = text.trim()
        return { label -> query.isEmpty() || label.contains(query, ignoreCase = true) }
    }

    /**
     * The choices whose labels pass [matcher], each section led by its header. Short lists (under
     * [SECTIONED_SIZE] choices) have no headers.
     */
    fun filterBy(matcher: (String) -> Boolean): List<Item<T>> {
        val rows = choices.map { Item(it, it.toLabel()) }.filter { matcher(it.label) }
        if (choices.size < SECTIONED_SIZE) return rows
        return rows.groupBy { it.label.firstOrNull()?.uppercaseChar()?.toString().orEmpty() }
            .flatMap { (letter, section) -> listOf(Item<T>(null, letter)) + section }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].value == null) 0 else 1

    override val headerLayoutId: Int get() = R.layout.view_curated_list_section_header

    override fun bindHeader(view: android.view.View, position: Int) {
        view.findViewById<TextView>(R.id.title).text = items[position].label
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false)) {}
        } else {
            onCreateItemViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) bindHeader(holder.itemView, position) else onBindItemViewHolder(holder, position)
    }

    private companion object {
        const val SECTIONED_SIZE = 20
    }
}
