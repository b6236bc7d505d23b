/*
 * Click handler that opens the site by id through the activity's action handler, using the
 * dialog's context, and then dismisses the dialog.
 */
package app.navigation

import android.app.Dialog
import android.view.View
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.base.BaseActivity

class SiteClickListener(
    private val activity: BaseActivity,
    private val dialog: Dialog,
    private val site: Site,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.actionHandler.openSite(dialog.context, site.id)
        dialog.dismiss()
    }
}
