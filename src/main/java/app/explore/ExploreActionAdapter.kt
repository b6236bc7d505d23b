/*
 * Shows a grid of explore actions, each with a label and an optional tinted icon loaded from a
 * URL; tapping a row passes its action to onActionClick.
 */
package app.explore

import analytics.loadImageWithOptions
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExploreActionBinding
import androidx.core.graphics.toColorInt
import com.prinelio.client.data.model.db.map.ExploreAction

class ExploreActionAdapter(
    val exploreActions: List<ExploreAction>,
    val onActionClick: (ExploreAction) -> Unit
) : RecyclerView.Adapter<ExploreActionAdapter.ActionViewHolder>() {

    override fun getItemCount(): Int = exploreActions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding = ExploreActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = exploreActions[position]
        holder.binding.labelText.text = action.label

        holder.binding.iconImage.apply {
            val iconImageUrl = action.iconImageUrl

            // A recycled holder would otherwise keep the previous action's icon, so a null or
            // blank URL clears the drawable.
            if (iconImageUrl.isNullOrBlank()) {
                setImageDrawable(null)
            } else {
                // Tint is null, clearing any earlier tint, when the color is null or blank; a
                // string toColorInt cannot parse throws.
                imageTintList = action.iconTintColor?.takeIf { it.isNotBlank() }?.let {
                    ColorStateList.valueOf(it.toColorInt())
                }

                loadImageWithOptions(iconImageUrl)
            }
        }

        // The listener captures this bind's action; rebinding replaces it.
        holder.itemView.setOnClickListener {
            onActionClick(action)
        }
    }

    class ActionViewHolder(
        val binding: ExploreActionBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
