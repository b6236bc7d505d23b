/*
 * Feeds the languages, the current selection and an optional selection callback to FilterAdapter,
 * which labels each row with the language's label.
 */
package filter.language

import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import ui.filter.FilterAdapter

/** Adapter listing physician languages by their label. */
class LanguageFilterList(
    languages: List<PhysicianLanguage>,
    language: PhysicianLanguage?,
    onSelect: ((PhysicianLanguage?) -> Unit)?
) : FilterAdapter<PhysicianLanguage>(languages, language, onSelect) {
    override fun PhysicianLanguage.toLabel(): String = label
}
