/*
 * Binds a dashboard care card with up to two group slots: the constructor inflates the two-group
 * card layout into the holder's root. bindCareGroup fills one slot from the card data, or hides
 * the slot when the card has no group at that index.
 */
package app.dashboard

import android.view.LayoutInflater
import app.concurrency.AppEntryPoints
import androidx.core.view.isVisible
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import app.view.CardGroupBinding
import com.prinelio.client.databinding.CardViewFindCareCompactTwoGroupsBinding
import app.view.CareGroupItemBinding
import analytics.loadImageWithOptions as loadImage

class CareCardHolder(binding: CardGroupBinding) : CardViewHolderBase(binding.root) {

    val cardBinding = CardViewFindCareCompactTwoGroupsBinding.inflate(
        LayoutInflater.from(binding.root.context),
        binding.root, true
    )

    /**
     * Slot visibility follows the data. With one group, index 0 shows and index 1 is hidden. A tap
     * opens the care card with that group's id and passes the inflated card root.
     */
    fun bindCareGroup(groupBinding: CareGroupItemBinding, care: DashboardCardData.Care, index: Int) {
        if (care.groups.size > index) {
            val group = care.groups[index]
            groupBinding.label.bindText(group.title, care.textColor)
            groupBinding.icon.loadImage(group.iconImageUrl, tintColor = group.iconTintColor)

            groupBinding.root.setCardClickListener(care, index) {
                AppEntryPoints.deepLinkHandler(groupBinding.root.context).openCareCardWithGroup(cardBinding.root, care.careCard, group.id)
            }

            groupBinding.root.isVisible = true
        }
        else {
            groupBinding.root.isVisible = false
        }
    }
}
