package filter.language

import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import ui.filter.FilterListCallback

/** View of the language filter screen. */
interface LanguageFilterView : FilterListCallback<PhysicianLanguage>
