package filter.specialty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.prinelio.client.ui.search.filter.specialty.SpecialtyFilterPresenter
import com.jhu.findmyway2.R
import ui.filter.FilterAdapter

class SpecialtyFilterFragment : FilterFragment(), SpecialtyFilterView {
    override lateinit var presenter: SpecialtyFilterPresenter

    override val title: String?
        get() = "Filter" //TODO: add this into the strings xml
    override val filterKey: String
        get() = "specialty"
    override val searchHintRes: Int
        get() = R.string.specialty_search_hint
    override val titleRes: Int
        get() = R.string.specialty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching here runs before the view is created, so presenter must already be set or the
        // lateinit access throws.
        presenter.attachView(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transition name must be set on the returned view for the shared-element transition
        // to match it.
        return super.createFilterLayout(inflater, container, savedInstanceState).apply {
            transitionName = getString(R.string.shared_element_specialty_filter)
        }
    }

    override fun createFilterLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return super.createFilterLayout(inflater, container, savedInstanceState).apply {
            transitionName = getString(R.string.shared_element_specialty_filter)
        }
    }

    /**
     * The log gets both the new and the previous selection, so it must run before the repository
     * value is overwritten; the refresh then redraws which option is selected.
     */
    override fun createAdapter(filters: MutableList<String>, filter: String?): FilterAdapter<String> = SpecialtyChoiceList(
        filters, filter, onSelected = { selection ->
            presenter.view?.logSelection(selection, presenter.physiciansRepository.selectedSpecialty)
            presenter.physiciansRepository.selectedSpecialty = selection
            adapter.notifyDataSetChanged()
        })
}
