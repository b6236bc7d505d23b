/*
 * Specializes ActionHandler for a place by supplying the save button's label and accessibility
 * text; all constructor arguments pass through unchanged.
 */
package placedetail

import actions.ActionHandler
import com.prinelio.client.data.model.db.action.ActionLink
import com.jhu.findmyway2.R

class SaveLocationItem(
    placeName: String,
    actions: List<ActionLink>,
    saved: Boolean,
    saveClickListener: (saved: Boolean) -> Unit,
    shareClickListener: () -> Unit
) : ActionHandler(placeName, actions, saved, saveClickListener, shareClickListener) {
    override fun getSaveLabelRes(): Int {
        return R.string.save_this_location
    }

    /**
     * The description names what a tap will do: remove when already saved, save otherwise.
     */
    override fun getSaveDescriptionRes(saved: Boolean): Int {
        return if (saved) R.string.content_description_remove_saved_location
        else R.string.content_description_save_location
    }
}
