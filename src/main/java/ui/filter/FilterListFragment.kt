/*
 * Shows a searchable list of filters with a reset action. onViewCreated sets up the toolbar, list
 * and back handling, then calls getFilters on the subclass's FilterSource, which returns nothing,
 * so the list is only filled when showFilters is called through FilterListCallback. showFilters
 * builds the subclass adapter, attaches it with a sticky header decoration, decides whether search
 * and reset are offered, and scrolls near the current choice. Typing in the toolbar swaps the
 * adapter's items for the matching ones, and the reset action clears the selection.
 */
package ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import app.search.decoration.StickyHeaderDecoration
import app.view.FragmentFilterListBinding
import analytics.AnalyticsManager
import layout.LayoutUtils
import ui.fragments.InjectedFragment as BaseFragment

/**
 * Generic [Fragment] for displaying a list of filters. It will correctly display the current
 * selection and show filtering options based on the size of the source collection.
 */
abstract class FilterListFragment<T> : BaseFragment(), FilterListCallback<T> {
    /**
     * Set in onCreateView; the clearOnDestroy delegate ties its lifetime to the fragment's view.
     */
    private var binding: FragmentFilterListBinding by clearOnDestroy()
    /**
     * Null until showFilters creates it, and every use goes through ?., so typing or tapping reset
     * before then does nothing.
     */
    protected var adapter: FilterAdapter<T>? = null

    /**
     * A subclass can set this to false to keep the reset action hidden even when a selection
     * exists.
     */
    open val shouldEnableReset: Boolean = true

    /**
     * Returns the filter data for this Fragment.
     */
    abstract fun getFilterSource(): FilterSource<T>

    /**
     * Creates the [FilterAdapter] to be used with this [FilterListFragment].
     */
    abstract fun createAdapter(filters: List<T>, currentSelection: T?): FilterAdapter<T>

    abstract fun getFilterType(): String

    @StringRes
    abstract fun getHintResId(): Int

    @StringRes
    abstract fun getTitleResId(): Int

    override fun trackEvent(attributes: Map<String, Any>) {
        // Map plus returns a new map in which the "type" entry replaces any "type" key the caller
        // passed.
        super.trackEvent(attributes + (TYPE to getFilterType()))
    }

    override fun onDestroyView() {
        // Removes the back press callback registered in onViewCreated before the view goes away.
        disableBackCallback()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = FragmentFilterListBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.reset_menu, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        binding.toolbar.tintMenuIcons(menu)
        // enableResetButton sets resetEnabled and invalidates the menu, so this runs again and
        // picks up the new value.
        menu.findItem(R.id.reset)?.isVisible = resetEnabled
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.reset -> {
                // Passing true means onSelectionChanged is invoked with null.
                adapter?.updateSelection(null, true)
                true
            }
            else -> false
        }

    override fun onResume() {
        (activity as? MainActivity)?.hideBottomNav()
        super.onResume()
    }

    override fun showFilters(filters: List<T>, currentSelection: T?) = binding.run {
        // Show search toolbar only if there are at least 20 items in list
        if (filters.size < 20) toolbar.hideSearchViews()
        // Reset is offered only when the subclass allows it and something is already selected.
        enableResetButton(shouldEnableReset && currentSelection != null)

        adapter = createAdapter(filters, currentSelection).let { a ->
            filterList.adapter = a
            filterList.addItemDecoration(StickyHeaderDecoration(a))
            a
        }

        // scroll to position 3 elements above the selected filter
        val position = filters.indexOf(currentSelection).minus(3).coerceAtLeast(0)
        filterList.scrollToPosition(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {

            LayoutUtils.applyPadding(filterList)

            toolbar.apply {
                showUpButton()
                setTitleText(getTitleResId())
                setHint(getHintResId())
                addEditableListener { editable ->
                    adapter?.let { adapter ->
                        adapter.items = adapter.filterBy(adapter.buildMatcher(editable.toString()))
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            filterList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
            }

            addBackPressCallback {
                // if we're currently searching, just close the search view
                if (toolbar.isSearchVisible) {
                    toolbar.collapseSearch(false); true
                } else false
            }
        }

        // populate the list
        getFilterSource().getFilters()
    }

    /**
     * The key is always "providers", whatever getFilterType returns.
     */
    override fun logSelection(key: String?, value: String?) = AnalyticsManager.trackFilterSelected(PROVIDERS, key, value)

    private companion object {
        const val PROVIDERS = "providers"
        const val TYPE = "type"
    }

    /**
     * Starts false, so the reset item stays hidden until showFilters enables it.
     */
    private var resetEnabled = false

    /**
     * Shows the toolbar's reset action only while [enabled].
     */
    private fun enableResetButton(enabled: Boolean) {
        resetEnabled = enabled
        // Makes the activity rebuild its menu, which calls onPrepareOptionsMenu again.
        activity?.invalidateOptionsMenu()
    }
}
