/*
 * Declares what the main screen's view must support: the location services dialog,
 * position-indexed tab actions and badges, switching between content sections, nav bar styling,
 * opening and preloading URLs, and tab-click logging.
 */
package mainscreen

import android.net.Uri
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle

interface MainView {
    fun showLocationServicesDialog(showDontAskAgain: Boolean)
    fun setParkingBadgeVisible(position: Int, isEnabled: Boolean)
    fun setTabAction(position: Int, actionLink: ActionLink)
    fun selectTab(position: Int)
    fun addParkingBadge(position: Int)
    fun showDashboard()
    fun showMoreMenu()
    fun showPlaces()
    fun showProviders()
    fun logTabClick(position: Int, title: String)
    fun setNavBarStyle(style: BottomNavBarStyle)
    fun openActionUrl(text: String)
    fun preloadUrls(images: List<Uri>)
}
