/*
 * Base class for dashboard card view holders, with helpers that wire a care card to its button and
 * its card view. Each helper exists as an extension function and also as a plain method with its
 * own JVM name, which takes the target view as an argument.
 */
package app.dashboard

import android.view.View
import app.availability.DispatchingClickListener
import com.google.android.material.button.MaterialButton
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import dashboard.DashboardCardViewHolder

abstract class CardViewHolderBase(
    itemView: View
) : DashboardCardViewHolder(itemView) {

    fun MaterialButton.bindCareButton(
        card: DashboardCardData.Care,
        onClick: () -> Unit
    ) {
        setTextColor(card.textColor)
        // The card, onClick and the mode value 1 are all handed to DispatchingClickListener.
        setOnClickListener(DispatchingClickListener(card, onClick, 1))
    }

    @JvmName("bindCareButtonOn")
    fun bindCareButton(button: MaterialButton, card: DashboardCardData.Care, onClick: () -> Unit) =
        button.bindCareButton(card, onClick)

    @JvmName("setCardClickListenerOn")
    fun setCardClickListener(view: View, card: DashboardCardData.Care, index: Int, onClick: () -> Unit) =
        view.setCardClickListener(card, index, onClick)

    fun View.setCardClickListener(
        card: DashboardCardData.Care,
        index: Int,
        onClick: () -> Unit
    ) {
        // Type 0 makes CardClickListener log the card to analytics before it calls onClick.
        val listener = CardClickListener(card, index, onClick, 0)
        setOnClickListener(listener)
    }
}
