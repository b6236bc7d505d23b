/*
 * Sheet that lists the sort types passed in its arguments, keeps one selected and sends the choice
 * back through the fragment result API. onCreate reads the options, and onViewCreated restores the
 * selection from saved state or falls back to the first option. Picking an item publishes its name
 * and dismisses the sheet, but a distance sort is only published once the activity's location
 * check succeeds.
 */
package ui.sort

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import analytics.AnalyticsManager
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.local.search.SortItem
import com.prinelio.client.databinding.FragmentSortSheetBinding
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

class SortSheetFragment : BaseSortSheet() {
    /**
     * Injects this fragment through the generated Hilt component once it is attached to a context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SortSheetInjector).injectSortSheet(this)
    }


    private var adapter: SortOptionAdapter? = null

    /**
     * Current choice. It stays null until a view is built with options or selectOption is called,
     * and it is saved across recreation by name.
     */
    private var selectedType: SortType? = null

    private var binding: FragmentSortSheetBinding by clearOnDestroy()

    private lateinit var options: List<SortType>

    /**
     * Maps each sort type to its localized label and needs an attached context. Because the when
     * is exhaustive, a new SortType must get a string here.
     */
    private fun labelFor(type: SortType): String {
        return requireContext().getString(
            when (type) {
                SortType.RANK -> R.string.relevance
                SortType.DISTANCE -> R.string.distance
                SortType.TRAVEL_TIME -> R.string.travel_time
                SortType.ALPHA -> R.string.alphabetically
            }
        )
    }

    /**
     * Can run before the view exists. The adapter is then null and only selectedType is kept,
     * which onViewCreated honours because it is no longer null.
     */
    fun selectOption(option: SortType) {
        selectedType = option
        adapter?.selectAndScroll(SortItem(option, labelFor(option)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments carry sort type names. A missing array yields no options, and an unknown name
        // makes valueOf throw.
        options = arguments?.getStringArray("sortOptions")?.map { type ->
            SortType.valueOf(type)
        } ?: emptyList()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsManager.trackClosingEvent("SearchOptionModal")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendEventWithContext(
            "SearchOptionModal",
            mapOf("button" to "sort")
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored by name so that onViewCreated can rebuild it with valueOf.
        selectedType?.let { outState.putString("selectedOption", it.name) }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentSortSheetBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An existing selection wins, then the saved name, then the first option. For example,
        // options [RANK, ALPHA] with no saved state select RANK. With no options, selectedType
        // stays null.
        if (selectedType == null && options.isNotEmpty()) {
            selectedType = savedInstanceState?.getString("selectedOption")?.let {
                SortType.valueOf(it)
            } ?: options[0]
        }

        binding.run {
            val adapterOptions = options.map { option ->
                SortItem(option, labelFor(option))
            }
            // Null when the selected type is not among the options, so the adapter starts with
            // nothing selected.
            val selectedItem = adapterOptions.find { it.type == selectedType }

            adapter = SortOptionAdapter(
                adapterOptions,
                selectedItem
            ) { item ->

                if (item != null) {
                    // If the location check fails, the list goes back to the item that was
                    // selected when the view was built, and nothing is published.
                    if (item.type == SortType.DISTANCE) {
                        (activity as BaseActivity).checkLocationSettings(true) { locationStatus, _ ->
                            if (locationStatus) {
                                publishSortResult(item.type)
                            } else {
                                adapter?.selectAndScroll(selectedItem)
                            }
                        }
                    } else {
                        publishSortResult(item.type)
                    }
                }
            }
            optionsList.adapter = adapter
        }
    }

    /**
     * Records the choice, sends its name under sortResultKey to whoever listens on the request
     * key, then closes the sheet.
     */
    private fun publishSortResult(type: SortType) {
        selectedType = type
        setFragmentResult("sortRequestKey", bundleOf("sortResultKey" to type.name))
        dismiss()
    }

    companion object {
        /** The request key the chosen sort is sent under. */
        const val REQUEST_KEY = "sortRequestKey"
    }
}
