/*
 * Stretches three cards of a grid by one shared ratio against their nominal heights, so it needs
 * their measured heights and gives nothing useful before layout.
 */
package app.dashboard.card

import com.jhu.findmyway2.databinding.CardGridBinding

class CardHeightSyncRunnable(
    val binding: CardGridBinding,
    val owner: DashboardThreeCardGroupViewHolder
) :Runnable {

    override fun run() {
        val topLeftCard = binding.topLeftCard.root
        val topRightCard = binding.topRightCard.root
        val bottomRightCard = binding.bottomRightCard.root

        // This takes the largest stretch, so the tallest relative card sets the ratio. For
        // example, a top-left height of 300 against an extra-large height of 200 gives 1.5, and
        // all three cards then use 1.5.
        val ratio = maxOf(
            topLeftCard.height.toFloat() / owner.extraLargeHeight,
            topRightCard.height.toFloat() / owner.mediumHeight,
            bottomRightCard.height.toFloat() / owner.smallHeight
        )
        owner.setHeightRatio(topLeftCard, owner.extraLargeHeight, ratio)
        owner.setHeightRatio(topRightCard, owner.mediumHeight, ratio)
        owner.setHeightRatio(bottomRightCard, owner.smallHeight, ratio)
        // The new heights take effect only after this relayout.
        binding.root.requestLayout()
    }
}
