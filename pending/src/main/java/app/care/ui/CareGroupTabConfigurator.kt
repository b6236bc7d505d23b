package app.care.ui

import analytics.ImageViews
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.c_2
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.jhu.findmyway2.R
import e9.o_2

public class CareGroupTabConfigurator(
    private val card: CareCardWithGroups,
    private val owner: FindCareTabsFragment,
) : c_2.b_2 {
    public override fun a(tab: TabLayout.g, position: Int) {
        // position must index card.groups, or IndexOutOfBoundsException is thrown.
        val group: CareGroup = card.groups[position]

        tab.a = group

        // Inflated with attachToRoot false, so it is not added to tab.h here.
        val tabView = owner.Q3().inflate(R.layout.view_care_group_tab, tab.h, false)

        // Tracks which child view was missing for the error message.
        var missingId = R.id.icon
        val icon = o_2.r(tabView, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.label
            val label = o_2.r(tabView, R.id.label) as TextView?
            if (label != null) {
                // The layout root must be a LinearLayout, or ClassCastException is thrown.
                val root = tabView as LinearLayout

                label.text = group.title

                ImageViews.loadImageWithOptions(
                    image = icon,
                    url = group.iconImageUrl,
                    tint = group.iconTintColor,
                )

                with(tab) {
                    f = root
                    c()

                    tab.h.setAlpha(0.45f)
                }
                return
            }
        }
        // missingId names the first absent view: icon, or label if icon was found.
        val resourceName = tabView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
