/*
 * Shows the distance choices plus one extra trailing cell for any distance, highlights the cell
 * that matches the stored selection, and reports taps through onMilesSelected only while clickable
 * is set. setSelectedDistance stores a new choice and rebinds every cell, and each bind recomputes
 * both the highlight and the click state.
 */
package locationfilter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import androidx.core.content.ContextCompat

class DistanceAdapter(
    private val distanceOptions: List<Int>, val onMilesSelected: (Int?) -> Unit
) : RecyclerView.Adapter<DistanceAdapter.DistanceViewHolder>() {

    /**
     * Read only in onBindViewHolder, so changing it does not affect cells already on screen until
     * they are rebound, for example by setSelectedDistance.
     */
    var clickable = false
    /**
     * Null stands for the any distance cell, so that trailing cell is highlighted until another
     * value is set.
     */
    private var selectedDistance: Int? = null

    override fun onBindViewHolder(holder: DistanceViewHolder, position: Int) {
        // The extra last cell stands for "any distance"
        val distance = if (position < distanceOptions.size) distanceOptions[position] else null
        holder.label.text =
            distance?.toString() ?: holder.itemView.context.getString(R.string.any_distance)
        // With options [5, 10] there are three cells, and position 2 maps to null, so a null
        // selection highlights that last cell.
        if (selectedDistance == distance) {
            AppEntryPoints.colorManager(holder.itemView.context)
                .tintView(holder.label, R.color.primary)
            holder.label.setTextColor(Color.WHITE)
        } else {
            AppEntryPoints.colorManager(holder.itemView.context)
                .tintView(holder.label, R.color.white)
            holder.label.setTextColor(
                ContextCompat.getColor(holder.label.context, R.color.text_gray_2)
            )
        }
        if (clickable) {
            holder.label.setOnClickListener {
                onMilesSelected(distance)
            }
        } else {
            // Cells are recycled, so the listener must be cleared here or a listener from an
            // earlier clickable bind would stay active.
            holder.label.setOnClickListener(null)
        }
        holder.label.isClickable = clickable
        holder.label.isFocusable = clickable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistanceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_distance_selector_cell, parent, false)
        return DistanceViewHolder(view)
    }

    fun setSelectedDistance(distance: Int?) {
        this.selectedDistance = distance
        notifyDataSetChanged()
    }

    /**
     * One more than the options, for the trailing any distance cell.
     */
    override fun getItemCount(): Int = distanceOptions.size + 1

    class DistanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated cell layout's root must be a TextView, or this cast throws.
         */
        val label: TextView = itemView as TextView
    }

}
