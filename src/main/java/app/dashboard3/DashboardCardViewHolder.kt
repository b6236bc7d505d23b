/*
 * Binds one dashboard card's data onto a card layout's views: background colour and image, title,
 * icon, pre-title and sub-title. Only Link cards get a background image, a click listener and pre-
 * or sub-title text. Every other card has its listener and image cleared, so views that earlier
 * showed a Link are reset. Each optional view is made GONE unless its flag allows it and its
 * content is non-blank.
 */
package app.dashboard3

import actions.ActionOnClickListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.view.CardBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import dashboard.DashboardCardViewHolder as BaseCardViewHolder

abstract class DashboardCardViewHolder(
    itemView: View,
    var cardClicked: (DashboardCardData, String) -> Unit
) : BaseCardViewHolder(itemView) {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    fun CardBinding.bindCard(
        card: DashboardCardData,
        shouldShowPreTitle: Boolean = true,
        shouldShowPostTitle: Boolean = true
    ) {
        // Throws ClassCastException if the binding's root is not a MaterialCardView or its
        // background view is not an ImageView.
        val rootView = this.root as MaterialCardView
        val backgroundImage = this.backgroundImage as ImageView
        bindBackground(rootView, card, backgroundImage)

        val titleText = this.titleText
        bindTitle(titleText, card)

        val iconImage = this.cardIcon as ImageView
        bindIcon(iconImage, card, shouldShowPreTitle)

        val preTitleText = this.preTitleText
        bindPreTitle(preTitleText, card, shouldShowPostTitle)

        val postTitleText = this.subTitleText
        bindSubTitle(postTitleText, card, shouldShowPostTitle)

    }

    /**
     * The extension above and this member compile to the same JVM signature, so the rename avoids
     * a declaration clash; showPreTitle and showSubtitle are forwarded in that order.
     */
    @JvmName("bindCardOn")
    fun bindCard(binding: CardBinding, card: DashboardCardData, showSubtitle: Boolean = true, showPreTitle: Boolean = true) =
        binding.bindCard(card, showPreTitle, showSubtitle)

    fun bindBackground(
        cardView: MaterialCardView,
        data: DashboardCardData,
        backgroundImage: ImageView,
    ) {
        cardView.setCardBackgroundColor(data.backgroundColor)
        if (data !is DashboardCardData.Link) {
            cardView.setOnClickListener(null)
            Glide.with(cardView.context).clear(backgroundImage)
        } else {
            val backgroundImageUrl = data.backgroundImageUrl
            // A null or blank URL clears the image rather than leaving whatever was loaded before.
            if (!backgroundImageUrl.isNullOrBlank()) {
                Glide.with(cardView.context)
                    .load(data.backgroundImageUrl)
                    .into(backgroundImage)
            } else {
                Glide.with(cardView.context).clear(backgroundImage)
            }
            // Built anew on each bind so the listener carries the current card.
            cardView.setOnClickListener(ActionOnClickListener(data, this@DashboardCardViewHolder, 2))
        }

    }

    /**
     * Unlike the titles, the icon can show for any card type. With shouldShow true and
     * iconImageUrl set to "  ", the view becomes GONE and nothing is loaded.
     */
    fun bindIcon(
        iconImage: ImageView,
        data: DashboardCardData,
        shouldShow: Boolean
    ) {
        val iconVisibility: Int
        if (shouldShow) {
            val iconImageUrl = data.iconImageUrl
            // The icon shows only when allowed and its URL is non-blank.
            iconVisibility = if (iconImageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            iconVisibility =View.GONE
        }
        iconImage.visibility = iconVisibility
        if (iconVisibility == View.GONE) return

        Glide.with(iconImage.context).load(data.iconImageUrl).into(iconImage)

    }

    fun bindPreTitle(titleText: TextView, data: DashboardCardData, shouldShow: Boolean) {
        val titleVisibility: Int
        if (shouldShow) {
            val linePreTitle = (data as? DashboardCardData.Link)?.linePreTitle
            titleVisibility = if (linePreTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            titleVisibility = View.GONE
        }
        titleText.visibility = titleVisibility
        if (titleVisibility == View.GONE) return
        // Reaching this line means the view is visible. That happens only for a Link with a
        // non-blank linePreTitle, so the cast holds.
        data as DashboardCardData.Link
        titleText.text = data.linePreTitle
        titleText.setTextColor(data.textColor)

    }

    /**
     * Follows the same rule as bindPreTitle, using linePostTitle; the cast below holds for the
     * same reason.
     */
    fun bindSubTitle(subTitleText: TextView, data: DashboardCardData, shouldShow: Boolean) {
        val visibility: Int
        if (shouldShow) {
            val linePostTitle = (data as? DashboardCardData.Link)?.linePostTitle
            visibility = if (linePostTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            visibility = View.GONE
        }
        subTitleText.visibility = visibility
        if (visibility == View.GONE) return
        data as DashboardCardData.Link
        subTitleText.text = data.linePostTitle
        subTitleText.setTextColor(data.textColor)

    }

    /**
     * Renamed for the same JVM-signature clash as bindCardOn.
     */
    @JvmName("setHeightRatioOn")
    fun setHeightRatio(view: View, i: Int, f: Float) = view.setHeightRatio(i, f)

    /**
     * Height is i times f truncated toward zero: 300 and 0.5 give 150, while 300 and 0.333 give
     * 99. The view must already have layout params, and assigning them back makes the view apply
     * the new height.
     */
    fun View.setHeightRatio(i: Int, f: Float) {
        val layoutParams = this.layoutParams
        layoutParams.height = (i.toFloat() * f).toInt()
        this.layoutParams = layoutParams

    }

}
