/*
 * Shows a searchable, single-selection list of physician languages. The presenter supplies the
 * items as the filter source. The adapter calls back when the user picks a language, and the new
 * choice is then stored on the physician repository.
 */
package filter.language

import android.os.Bundle
import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import com.prinelio.client.ui.search.filter.language.LanguageFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter
import ui.filter.FilterListFragment
import ui.filter.FilterSource

/** Language filter screen built on [FilterBaseFragment]. */
class LanguageFilterFragment : FilterListFragment<PhysicianLanguage>(), LanguageFilterView {
    /**
     * This throws ClassCastException if the component is not a LanguageFilterInjector.
     */
    override fun inject(component: Any) = (component as LanguageFilterInjector).injectLanguageFilter(this)

    /**
     * The presenter must be injected before onCreate, or reading it throws.
     */
    lateinit var presenter: LanguageFilterPresenter

    override val screenName: String get() = "Filter"

    override fun getFilterType(): String = "language"

    override fun getTitleResId(): Int = R.string.language

    override fun getHintResId(): Int = R.string.language_search_hint

    override fun createAdapter(filters: List<PhysicianLanguage>, selection: PhysicianLanguage?): FilterAdapter<PhysicianLanguage> =
        @Suppress("UNCHECKED_CAST")
        LanguageFilterList(
            filters as List<PhysicianLanguage>,
            selection as PhysicianLanguage?,
            ::applySelection
        )

    // Reports the change to the view and stores the new selection.
    private fun applySelection(language: PhysicianLanguage?) {
        val filterItem = language?.label
        // The previous label is read before the overwrite below, so the log receives both the new
        // and the old selection.
        val currentFilterItem = presenter.physiciansRepository.selectedLanguage?.label
        presenter.view?.logSelection(filterItem, currentFilterItem)
        presenter.physiciansRepository.selectedLanguage = language
        // This is skipped when the fragment is detached and activity is null.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is attached as the presenter's view.
        presenter.attachView(this)
    }

    override fun getFilterSource(): FilterSource<PhysicianLanguage> = presenter
}
