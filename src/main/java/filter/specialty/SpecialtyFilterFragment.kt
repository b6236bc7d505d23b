/*
 * Shows a searchable list of specialty filter values. The presenter serves as the FilterSource
 * that supplies them, and the chosen value is stored as the physicians repository's
 * lastSearchText. Injection must happen before onCreate, because presenter is lateinit and
 * attachView is called there.
 */
package filter.specialty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.prinelio.client.ui.search.filter.specialty.SpecialtyFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter
import ui.filter.FilterListFragment
import ui.filter.FilterSource

class SpecialtyFilterFragment : FilterListFragment<String>(), SpecialtyFilterView {
    /**
     * The cast throws a ClassCastException if the component is not a SpecialtyFilterInjector.
     */
    override fun inject(component: Any) = (component as SpecialtyFilterInjector).injectSpecialtyFilter(this)

    /**
     * Reading this before inject has run throws an UninitializedPropertyAccessException.
     */
    lateinit var presenter: SpecialtyFilterPresenter

    override val screenName: String?
        get() = "Filter" //TODO: add this into the strings xml
    override fun getFilterType(): String
        = "specialty"
    override fun getHintResId(): Int
        = R.string.specialty_search_hint
    override fun getTitleResId(): Int
        = R.string.specialty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }


    /**
     * The layout comes from the base class and is given the specialty shared-element transition
     * name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            transitionName = getString(R.string.shared_element_specialty_filter)
        }
    }

    fun createFilterLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            transitionName = getString(R.string.shared_element_specialty_filter)
        }
    }

    /**
     * The old lastSearchText is logged before it is overwritten. The adapter is then notified so
     * the list redraws with the new selection.
     */
    override fun createAdapter(filters: List<String>, filter: String?): FilterAdapter<String> = SpecialtyChoiceList(
        filters, filter, onSelected = { selection ->
            presenter.view?.logSelection(selection, presenter.physiciansRepository.lastSearchText)
            presenter.physiciansRepository.lastSearchText = selection
            adapter?.notifyDataSetChanged()
        })

    override fun getFilterSource(): FilterSource<String> = presenter
}
