/*
 * Shows one button per building and highlights the one held in selectedBuilding. Each bind
 * attaches a BuildingClickListener that updates selectedBuilding, rebinds the old and new rows and
 * calls onBuildingSelected. Margins depend on whether the item is first, last or in between.
 */
package app.fenrotia

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.db.place.Building
import com.jhu.findmyway2.R

class BuildingAdapter(
        val buildings: List<Building>,
        val onBuildingSelected: (building: Building) -> Unit
) : RecyclerView.Adapter<BuildingAdapter.BuildingViewHolder>() {
    /**
     * Starts at the first building, so constructing the adapter with an empty list throws.
     */
    var selectedBuilding: Building = buildings[0]

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val building: Building = buildings[position]
        val buildingButton = holder.buttonView
        val context = holder.itemView.context
        val colorManager = AppEntryPoints.colorManager(context)

        // Set the text color state list on the button
        val activeColor = colorManager.resolveColor(R.color.primary)
        val inactiveColor = colorManager.resolveColor(R.color.white)
        // The first matching state set wins: pressed, selected or checked text is white and
        // anything else is primary, so the empty default array must stay last.
        val textColorStates = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_pressed),  // pressed
                intArrayOf(android.R.attr.state_selected), // selected
                intArrayOf(android.R.attr.state_checked),  // checked
                intArrayOf() // default
        ), intArrayOf(inactiveColor, inactiveColor, inactiveColor, activeColor))
        buildingButton.setTextColor(textColorStates)

        // Color the button based on selection
        colorManager.tintView(buildingButton, R.color.primary)
        // The parking lots string is shown when the building has no display name.
        buildingButton.text = building?.displayName
                ?: context.getString(R.string.parking_lots)
        // Selection matches by id, and a null id on either side is compared as -1.
        buildingButton.isSelected = (building?.id ?: -1) == (selectedBuilding?.id ?: -1)
        // Views are recycled, so the normal typeface must be reset here or an earlier bold bind
        // would persist.
        if (buildingButton.isSelected) {
            buildingButton.setTypeface(buildingButton.typeface, Typeface.BOLD)
        } else {
            buildingButton.setTypeface(null, Typeface.NORMAL)
        }
        buildingButton.setOnClickListener(BuildingClickListener(this, building, position))
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // Each branch sets both margins because recycled params keep old values. With three
        // buildings, position 0 gets the label margin, 1 gets a start margin, and 2 gets start and
        // end margins.
        if (position == 0) {
            params.marginStart =
                    context.resources.getDimensionPixelSize(R.dimen.buildings_label_start_margin)
            params.marginEnd = 0
        } else if (position == itemCount - 1) {
            params.marginStart = context.resources
                    .getDimensionPixelSize(R.dimen.building_button_start_margin)
            params.marginEnd =
                    context.resources.getDimensionPixelSize(R.dimen.building_button_start_margin)
        } else {
            params.marginStart = context.resources
                    .getDimensionPixelSize(R.dimen.building_button_start_margin)
            params.marginEnd = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BuildingViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_building_level_button, parent, false)
        return BuildingViewHolder(view)
    }

    override fun getItemCount(): Int = buildings.size

    class BuildingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout root must itself be a Button, or this cast throws.
         */
        val buttonView: Button = itemView as Button
    }
}
