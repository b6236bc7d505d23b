package mainscreen

import android.net.Uri
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle

/**
 * Presenters call this through a nullable view, so calls are skipped while no view is attached.
 */
interface MainView {
    fun setLoading(flag: Boolean)
    fun setTabEnabled(position: Int, isEnabled: Boolean)
    fun setTabAction(position: Int, actionLink: ActionLink)
    fun selectTab(position: Int)
    fun showBadge(position: Int)
    fun showEmptyState()
    fun hideLoading()
    fun dismissDialog()
    fun refreshTabs()
    fun showTabTitle(position: Int, title: String)
    fun setNavBarStyle(style: BottomNavBarStyle)
    fun showToast(text: String)
    fun showImages(images: List<Uri>)
}
