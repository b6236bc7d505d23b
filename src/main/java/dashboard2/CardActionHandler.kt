/*
 * Function object that opens a card's action URL as a deep link, passing the card title and a
 * failure callback.
 */
package dashboard2

import com.prinelio.client.data.model.local.dashboard.DashboardCardData

class CardActionHandler(private val owner: DashboardFragment):
    (DashboardCardData, String?) -> Unit{
    override fun invoke(card: DashboardCardData, actionUrl: String?) {
        val me = owner.actionHandler
        val root = owner.binding.root
        val context = root.context
        // A null action URL returns before any call.
        me.handleDeepLink(context, actionUrl ?: return, card.title, ResultFailureHandler(owner))
    }
}
