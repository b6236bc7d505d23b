/*
 * Configures each tab that a TabLayoutMediator builds for one care card, showing the card's group
 * at the same index, so card.groups needs an entry for every position the mediator asks for. Each
 * tab gets its group as the tag and a custom view inflated with the owner fragment's inflater.
 * That view shows the group title and an icon loaded from the group's image URL with its tint
 * color.
 */
package app.care.ui

import analytics.loadImageWithOptions
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.jhu.findmyway2.R
import androidx.viewbinding.ViewBindings
import android.view.View

public class CareGroupTabConfigurator(
    private val card: CareCardWithGroups,
    private val owner: FindCareTabsFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    public override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val group: CareGroup = card.groups[position]

        // Stores the group on the tab so code that holds only the tab can read the group back.
        tab.tag = group

        // Inflated with attachToRoot false, so it is not added to tab.view here.
        val tabView = owner.layoutInflater.inflate(R.layout.view_care_group_tab, tab.view, false)

        // Tracks which child view was missing for the error message.
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<View>(tabView, R.id.icon) as ImageView?
        if (icon != null) {
            // Set before the label lookup so that a missing label, not the icon, is named in the
            // exception.
            missingId = R.id.label
            val label = ViewBindings.findChildViewById<View>(tabView, R.id.label) as TextView?
            if (label != null) {
                val root = tabView as LinearLayout

                label.text = group.title

                icon.loadImageWithOptions(
                    imageUrl = group.iconImageUrl,
                    tintColor = group.iconTintColor,
                )

                with(tab) {
                    customView = root

                    // Every configured tab starts at 45% opacity.
                    tab.view.setAlpha(0.45f)
                }
                return
            }
        }
        val resourceName = tabView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
