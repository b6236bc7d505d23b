/*
 * Handles item clicks from a more button's popup menu: personal information and account settings
 * open the EHR login for that feature through the deep link handler, and logout asks for
 * confirmation from the button's activity.
 */
package dashboard

import android.view.MenuItem
import android.widget.ImageButton
import android.widget.PopupMenu
import app.concurrency.AppEntryPoints
import com.jhu.findmyway2.R
import qe.findActivity
import features.EhrFeature

class MoreMenuListener(private val moreButton: ImageButton) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_personal_information -> {
                AppEntryPoints.deepLinkHandler(moreButton.context).openEhrLogin(
                    moreButton.context,
                    EhrFeature.PERSONAL_INFORMATION
                )
            }

            R.id.action_account_settings -> {
                AppEntryPoints.deepLinkHandler(moreButton.context).openEhrLogin(
                    moreButton.context,
                    EhrFeature.ACCOUNT_SETTINGS
                )
            }

            R.id.action_logout -> {
                // If no activity is found from the button's context, the click is reported as
                // unhandled.
                moreButton.context.findActivity()?.run {
                    AppEntryPoints.deepLinkHandler(moreButton.context).confirmLogOut(this, null)
                } ?: return false
            }

            else -> return false
        }
        // True marks the click as consumed; unknown item ids return false.
        return true
    }

}
