/*
 * Binds one slot of a care card's group row and opens the card on click. The card's app bar layout
 * is inflated into the holder root when the holder is built. Each slot either shows a sized icon
 * and a label for the group at its index or hides itself. Clicking a shown slot opens the care
 * card focused on that group through the deep-link handler.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.db.dashboard.CareGroup
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.jhu.findmyway2.R
import databinding.AppBarBinding
import app.view.CardGroupBinding
import app.view.CareGroupBinding
import analytics.loadImageWithOptions as loadImage

class CareCardViewHolder2(binding: CardGroupBinding) : CardViewHolderBase(binding.root) {

    /**
     * Attached to the holder root at construction; its root view is the anchor that group actions
     * pass when opening the card.
     */
    val cardBinding: AppBarBinding = AppBarBinding.inflate(
        LayoutInflater.from(binding.root.context), binding.root, true
    )

    fun bindCareGroup(b: CareGroupBinding, care: DashboardCardData.Care, index: Int) {
        // With four or more groups the icons use the medium size, otherwise the large one, so 3
        // groups get large icons.
        val dimenResId = if(care.groups.size >= 4) R.dimen.find_care_card_group_icon_size_medium
        else R.dimen.find_care_card_group_icon_size_large
        b.icon.layoutParams.apply {
            width = b.root.resources.getDimensionPixelSize(dimenResId)
            // Height copies the width set just above, keeping the icon square.
            height = width
        }
        // Slots past the end of groups use GONE so they take no space; index 3 with 3 groups hides
        // the slot.
        if(care.groups.size > index) {
            val careGroup = care.groups[index]
            bindText(b.label, careGroup.title, care.textColor)
            b.icon.loadImage(careGroup.iconImageUrl, tintColor = careGroup.iconTintColor)
            setCardClickListener(b.root, care, index, ShowGroupCardAction(b, this, care, careGroup))
            b.root.visibility = View.VISIBLE
        } else {
            b.root.visibility = View.GONE
        }
    }

    class ShowGroupCardAction(
        private val b: CareGroupBinding,
        private val holder: CareCardViewHolder2,
        private val care: DashboardCardData.Care,
        private val group: CareGroup,
    ) : () -> Unit {
        override operator fun invoke() {
            // The handler is looked up from the context when the click happens, not when the slot
            // is bound.
            val navigator = AppEntryPoints.deepLinkHandler(b.root.context)
            navigator.openCareCardWithGroup(holder.cardBinding.root, care.careCard, group.id)
        }
    }
}
