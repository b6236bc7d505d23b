/*
 * Reacts to a tap on an unselected building button by moving the adapter's selection, rebinding
 * the previous and tapped rows, and then reporting the building to onBuildingSelected.
 */
package app.fenrotia

import android.view.View
import com.prinelio.client.data.model.db.place.Building

class BuildingClickListener(
        private val adapter: BuildingAdapter,
        private val building: Building,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!v.isSelected) {
            val previous = adapter.buildings.indexOf(adapter.selectedBuilding)
            adapter.selectedBuilding = building
            adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
            adapter.onBuildingSelected.invoke(building)
        }
    }
}
