/*
 * Shows a list of text items handed over in the launching intent, under a toolbar whose search
 * field filters that list. onCreate reads the optional extras for the analytics type, title,
 * search hint and the item array. Only when the array is present does it build the adapter, the
 * sticky-header decoration and the search listener. Lists under 20 items get vertical padding and
 * no search views. onResume reports the screen with the parameters gathered in onCreate, which
 * runs first, so they are filled before the first report.
 */
package com.prinelio.client.ui.providers.detail.attribute

import adapters.PhysicianAttributeAdapter
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.core.view.updatePadding
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PhysicianDetailListBinding
import app.search.decoration.StickyHeaderDecoration
import layout.LayoutUtils

@AndroidEntryPoint
class PhysicianAttributeListActivity : Hilt_PhysicianAttributeListActivity() {

    private lateinit var binding: PhysicianDetailListBinding
    /**
     * Holds only a "type" entry, taken from the "analyticsScreenType" extra, and stays empty when
     * that extra is missing.
     */
    private val analyticsParams = mutableMapOf<String, String>()
    /**
     * Stays null unless the intent carries "detailItems".
     */
    private var adapter: PhysicianAttributeAdapter? = null

    override fun onBackPressed() {
        // While the search field is open, back closes it and keeps the screen; a second back
        // leaves.
        if (binding.toolbar.isSearchVisible) {
            binding.toolbar.collapseSearch(false)
        } else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsManager.trackScreen("TorbeTecList", analyticsParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PhysicianDetailListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.showUpButton()
        binding.torbeTecList.setHasFixedSize(true)

        intent.extras?.let {
            it.getString("analyticsScreenType")?.also { screenType ->
                analyticsParams["type"] = screenType
            }
            it.getString("toolbarTitle")?.also { toolbarTitle ->
                binding.toolbar.setTitleText(toolbarTitle)
            }
            it.getString("toolbarSearchHint")?.also { searchHint ->
                binding.toolbar.setHint(searchHint)
            }
            it.getStringArray("detailItems")?.also { detailItems ->
                val isShortList = detailItems.size < 20
                val padding = if (isShortList) resources.getDimensionPixelSize(R.dimen.provider_attribute_list_vertical_padding) else 0

                // The bottom value passed to the callback is added on top of the fixed padding, so
                // the last rows are not covered at the bottom edge.
                LayoutUtils.doOnApplyWindowInsets(binding.torbeTecList) { _, bottom, _ ->
                    binding.torbeTecList.updatePadding(
                        top = padding,
                        bottom = padding + bottom
                    )
                }

                if (isShortList)
                    binding.toolbar.hideSearchViews()

                adapter = PhysicianAttributeAdapter(detailItems.toList())
                binding.torbeTecList.adapter = adapter
                binding.torbeTecList.addItemDecoration(StickyHeaderDecoration(adapter!!))

                binding.toolbar.addEditableListener { searchText ->
                    adapter?.apply {
                        // The typed text is normalized before filtering, and the result replaces
                        // the adapter's filtered set before refresh redraws the list.
                        filtered = applyFilter(normalize(searchText.toString()))
                        refresh()
                    }
                }
            }
        }
    }
}
