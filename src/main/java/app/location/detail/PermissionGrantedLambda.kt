/*
 * Two-flag callback that opens the route preview for its practice location through the fragment's
 * action handler when the first flag is true; the second flag is not read.
 */
package app.location.detail

import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.ui.base.BaseActivity

class PermissionGrantedLambda(
    private val instance: PracticeLocationsFragment,
    private val activity: BaseActivity,
    private val location: PracticeLocation
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p0: Boolean, p1: Boolean) {
        if (p0) {
            instance.actionHandler.openRoutePreview(activity, practiceLocation = location)
        }
    }
}
