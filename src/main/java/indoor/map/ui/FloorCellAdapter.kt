/*
 * Shows floor labels as clickable cells, drawing the cell at selectedPosition bold in the primary
 * color and the others in dark grey. Each bind attaches a FloorClickListener that passes the
 * cell's position to onItemClick. Changing labels or selectedPosition does not by itself rebind
 * any cells.
 */
package indoor.map.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import databinding.ViewBuildingFloorCellBinding

class FloorCellAdapter : RecyclerView.Adapter<FloorCellAdapter.CellViewHolder>() {
    var onItemClick: ((Int) -> Unit)? = null
    var labels: List<String> = listOf()
    /**
     * -1 matches no position, so no cell is highlighted.
     */
    var selectedPosition = -1

    class CellViewHolder(
        val binding: ViewBuildingFloorCellBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val label = labels[position]
        val isSelected = position == selectedPosition
        holder.binding.apply {
            this.label.text = label
            val colorManager = AppEntryPoints.colorManager(holder.binding.root.context)
            colorManager.tintTextView(this.label, if (isSelected) R.color.primary else R.color.dark_grey)
            this.label.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            // A new listener is set on every bind, so a recycled cell reports the position it was
            // last bound to.
            cell.setOnClickListener(FloorClickListener(this@FloorCellAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val binding = ViewBuildingFloorCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return CellViewHolder(binding)
    }

    override fun getItemCount(): Int = labels.size
}
