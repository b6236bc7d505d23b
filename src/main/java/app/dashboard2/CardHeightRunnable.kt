/*
 * Runnable that applies a card's final height through the holder. An expanded card gets
 * WRAP_CONTENT so it fits all its items, and a collapsed one gets the height of the first item in
 * its list.
 */
package app.dashboard2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ExpandableCardBinding
import com.google.android.material.card.MaterialCardView

/**
 * sets the layout height of the card
 */
internal class CardHeightRunnable(
    owner: DashboardCardViewHolder,
    card: MaterialCardView,
    expanded: Boolean,
    binding: ExpandableCardBinding,
) : Runnable {
    private val owner: DashboardCardViewHolder = owner
    private val card: MaterialCardView = card
    private val expanded: Boolean = expanded
    private val binding: ExpandableCardBinding = binding

    override fun run() {
        val newHeight: Int
        if (expanded) {
            newHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // The collapsed height is the height of the first laid-out row, or 0 when the list has
            // no child views yet.
            val child = (binding.cardItems as RecyclerView).getChildAt(0)
            newHeight = child?.height ?: 0
        }
        owner.setCardHeight(card, newHeight)
    }
}
