/*
 * Subclasses ActionHandler and passes every constructor argument straight through. It supplies
 * provider-specific strings: a save label, and a content description that reads as remove when
 * already saved and as save otherwise.
 */
package app.physician

import actions.ActionHandler
import com.prinelio.client.data.model.db.action.ActionLink
import com.jhu.findmyway2.R

class SaveProviderItem(
    physicianName: String,
    actions: List<ActionLink>,
    isSaved: Boolean,
    saveClickListener: (Boolean) -> Unit,
    shareClickListener: () -> Unit
) : ActionHandler(physicianName, actions, isSaved, saveClickListener, shareClickListener) {
    override fun getSaveLabelRes() = R.string.save_this_provider
    override fun getSaveDescriptionRes(isSaved: Boolean) =
        if (isSaved) R.string.content_description_remove_saved_provider else R.string.content_description_save_provider
}
