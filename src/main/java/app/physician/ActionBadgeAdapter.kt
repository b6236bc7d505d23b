/*
 * Renders a list of ActionLink badges in a RecyclerView using a single layout. Each row shows the
 * link's label and, when the link has an icon URL, its icon through bindActionLinkIcon. badges is
 * a plain var, so after replacing it the caller must notify the adapter.
 */
package app.physician

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analytics.bindActionLinkIcon
import com.jhu.findmyway2.databinding.ViewPhysicianBadgeBinding as FavoritePlaceBinding
import com.prinelio.client.data.model.db.action.ActionLink
import com.jhu.findmyway2.R

class ActionBadgeAdapter(
    var badges: List<ActionLink>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BadgeViewHolder(binding: FavoritePlaceBinding) : RecyclerView.ViewHolder(binding.root) {
        val iconImage = binding.clinicImage
        val labelText = binding.clinicLabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.view_physician_badge, parent, false)
        val binding = FavoritePlaceBinding.bind(root)
        return BadgeViewHolder(binding)
    }

    override fun getItemCount(): Int = badges.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val badgeHolder = holder as BadgeViewHolder
        val action = badges[position]

        // Visibility is set in both branches because a recycled holder may still carry the state
        // of an earlier badge. A null or blank iconImageUrl sets isGone on the icon, so it takes
        // no layout space.
        if (!action.iconImageUrl.isNullOrBlank()) {
            badgeHolder.iconImage.isVisible = true
            badgeHolder.iconImage.bindActionLinkIcon(
                actionLink = action,
                fallbackRes = null,
            )
        } else {
            badgeHolder.iconImage.isGone = true
        }

        badgeHolder.labelText.text = action.label
    }
}
