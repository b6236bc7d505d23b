package navigationmenu

import android.view.View
import com.prinelio.client.data.model.db.action.ActionLink

/**
 * Forwards a click on a menu row to the adapter's item callback.
 */
class MenuItemClickListener(
    private val menuItem: ActionLink,
    private val position: Int,
    private val onItemClick: (ActionLink, Int) -> Unit
) : View.OnClickListener {

    /**
     * position is the adapter position, so the first link reports 1.
     */
    override fun onClick(v: View?) {
        onItemClick(menuItem, position)
    }
}
