/*
 * Shows the levels of one building. It marks the selected level, puts a parking badge on the level
 * whose mapLocation equals the adapter's mapLocation, and puts a location badge on
 * myLocationLevel. The var fields are read only while binding, so changes appear when rows are
 * rebound. Each row click goes to a ViewClickListener built from the adapter and the level.
 */
package app.fenrotia

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.concurrency.AppEntryPoints
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.jhu.findmyway2.R
import actions.ViewClickListener
import com.jhu.findmyway2.databinding.ViewParkingLevelItemBinding as FavoritePhysicianBinding

class LevelAdapter(
        var building: Building?,
        var levels: List<Poi>,
        val onLevelSelected: (building: Building?, level: Poi) -> Unit
) : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {
    /**
     * Matched by id against each bound level to choose the bold, selected row.
     */
    var selectedLevel: Poi? = null
    /**
     * Compared with each level's mapLocation using ==, so equals decides which row gets the
     * parking badge.
     */
    var mapLocation: MapLocation? = null
    /**
     * Matched by id. Its row shows a white location icon when it is also selected, and a gray one
     * otherwise.
     */
    var myLocationLevel: Poi? = null

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val context = holder.itemView.context
        val colorManager = AppEntryPoints.colorManager(context)
        val levelName = holder.levelName
        val white = colorManager.resolveColor(R.color.white)
        val orange = colorManager.resolveColor(R.color.primary)
        // Here the states tint the background: primary for pressed, selected or checked, and white
        // otherwise. The empty default array must stay last because the first match wins.
        val colorStates = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_pressed),  // pressed
                intArrayOf(android.R.attr.state_selected), // selected
                intArrayOf(android.R.attr.state_checked),  // checked
                intArrayOf() // default
        ), intArrayOf(orange, orange, orange, white))

        levelName.backgroundTintList = colorStates
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // Both margins are reset in every branch because recycled params keep earlier values. With
        // a single level, position 0 matches first, so only the top margin is set.
        when (position) {
            0 -> {
                params.topMargin =
                        context.resources.getDimensionPixelSize(R.dimen.buildings_label_top_margin)
                params.bottomMargin = 0
            }
            itemCount - 1 -> {
                params.topMargin = 0
                params.bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.buildings_label_top_margin)
            }
            else -> {
                params.topMargin = 0
                params.bottomMargin = 0
            }
        }

        // Bind the level
        val level = levels[position]
        val isSelected = selectedLevel?.id == level.id
        val maxLength = context.resources.getInteger(R.integer.parking_level_name_max_length)

        var name = level.displayName

        // The ellipsis counts toward the limit: with maxLength 10, a 14-character name becomes its
        // first 7 characters plus three dots.
        if (name.length > maxLength) {
            name = name.substring(0, maxLength - 3) + "..."
        }
        levelName.text = name
        levelName.isSelected = isSelected

        if (isSelected) {
            levelName.setTypeface(levelName.typeface, Typeface.BOLD)
        } else {
            levelName.setTypeface(null, Typeface.NORMAL)
        }

        // Show parking icon
        holder.parkingBadge.visibility =
                if (mapLocation == level.mapLocation) View.VISIBLE else View.GONE
        val locationBadge = holder.myLocationBadge

        if (myLocationLevel?.id == level.id) {
            locationBadge.visibility = View.VISIBLE

            if (isSelected) {
                locationBadge.setImageResource(R.drawable.ic_my_location_white_22dp)
            } else {
                locationBadge.setImageResource(R.drawable.ic_my_location_gray_22dp)
            }
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike the parking badge, which
            // uses GONE.
            locationBadge.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener(ViewClickListener(this, level, 5))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder =
            LevelViewHolder(FavoritePhysicianBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = levels.size

    class LevelViewHolder(binding: FavoritePhysicianBinding) :
            RecyclerView.ViewHolder(binding.root) {
        val levelName: TextView = binding.mapLevelName
        val parkingBadge: ImageView = binding.parkingBadgeIcon
        val myLocationBadge: ImageView = binding.myLocationBadgeIcon

    }
}
