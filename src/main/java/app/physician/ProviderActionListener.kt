/*
 * Declares callbacks for a physician with its action links and saved flag, for action links, media
 * and email-request changes, and for share, save-toggle and scroll-to-top events; the implementer
 * reacts to each.
 */
package app.physician

import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.physician.Physician

interface ProviderActionListener {
    fun onPhysicianChanged(physician: Physician, actionLinks: List<ActionLink>, isSaved: Boolean)
    fun onActionsChanged(actionLinks: List<ActionLink>)
    fun onShareClicked(providerName: String?)
    fun scrollToTop()
    fun onSaveToggled(isSaved: Boolean)
    fun onMediaChanged(physician: Physician, images: List<Media>)
    fun onEmailRequested(providerName: String, emails: List<String>, isEnabled: Boolean)
}
