package filter.language

import android.os.Bundle
import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import com.prinelio.client.ui.search.filter.language.LanguageFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter

/** Language filter screen built on [FilterBaseFragment]. */
class LanguageFilterFragment : FilterBaseFragment(), LanguageFilterView {
    override lateinit var presenter: LanguageFilterPresenter

    override val screenName: String get() = "Filter"

    override val filterType: String get() = "language"

    override val appTitle: Int get() = R.string.language

    override val searchPlaceholder: Int get() = R.string.language_search_hint

    /**
     * The casts assume filters holds only PhysicianLanguage items and selection is one or null.
     */
    override fun createAdapter(filters: List<Any>, selection: Any?): FilterAdapter<*> =
        @Suppress("UNCHECKED_CAST")
        LanguageFilterList(
            filters as List<PhysicianLanguage>,
            selection as PhysicianLanguage?,
            ::applySelection
        )

    // Reports the change to the view and stores the new selection.
    private fun applySelection(language: PhysicianLanguage?) {
        val filterItem = language?.label
        // Read before the assignment below, so the log pairs the previous selection with the new
        // one.
        val currentFilterItem = presenter.physiciansRepository.selectedLanguage?.label
        presenter.view?.logSelection(filterItem, currentFilterItem)
        // A null language clears the stored selection.
        presenter.physiciansRepository.selectedLanguage = language
        S3().V()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit, so it must be assigned before this runs or the access throws.
        presenter.attachView(this)
    }
}
