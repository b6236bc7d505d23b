package app.pcaps

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actions.ViewClickListener
import com.prinelio.client.data.model.db.place.MappedSite

/**
 * The mapped sites of the path capture settings, one row each; a tap hands the site to
 * [onSiteSelected] (through ViewClickListener type 2).
 */
class SiteListAdapter(
    private val sites: List<MappedSite>,
    val onSiteSelected: (MappedSite) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val site = sites[position]
        (holder.itemView as TextView).text = site.name
        holder.itemView.setOnClickListener(ViewClickListener(this, site, 2))
    }

    override fun getItemCount(): Int = sites.size
}
