/*
 * Lists path captures for one site and forwards user actions to an injected presenter, which calls
 * back through the PcapListView methods. onCreate gives the presenter its site id, onViewCreated
 * attaches the view and starts the first load, and onDestroyView detaches it again. The adapter
 * starts empty and is refilled only by showPcaps.
 */
package com.prinelio.client.ui.debug.pcap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import app.pcaps.PcapFilter
import app.pcaps.PcapListAdapter
import app.pcaps.PcapListView
import app.pcaps.PcapsInjector
import app.view.PcapListBinding
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapState
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import deeplink.DeepLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.color.ColorManager
import ui.fragments.InjectedFragment

/**
 * The path captures of one site (argument "mapSiteId"): the default capture first, then the
 * downloaded and uploaded ones. A row's button downloads a capture or makes it the site's active
 * one; a long press replays it. The search field filters by notes and route.
 */
class PcapListFragment : InjectedFragment(), PcapListView, PcapListAdapter.PcapListener {
    companion object {
        val bindingDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(PcapListFragment::binding)
    }

    @Inject lateinit var presenter: PcapListPresenter
    @Inject lateinit var colorManager: ColorManager
    @Inject lateinit var actionHandler: DeepLinkHandler

    private var binding: PcapListBinding by clearOnDestroy()
    /**
     * Null until onViewCreated, so showPcaps and onPcapUploaded leave the list alone before then.
     */
    private var adapter: PcapListAdapter? = null

    override val screenName: String? = null

    override fun inject(component: Any) {
        (component as PcapsInjector).injectPcapList(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both give 0: the elvis covers the first,
        // and Bundle.getInt defaults to 0 for the second. presenter must already be injected here.
        presenter.siteId = arguments?.getInt("mapSiteId") ?: 0
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling into this fragment before its view
        // is destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PcapListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached first, so callbacks triggered by resolveSite and loadPcaps below have a view to
        // reach.
        presenter.attachView(this)
        (activity as? DebugActivity)?.setToolbarTitle(R.string.choose_pcap)
        val listAdapter = PcapListAdapter(view.context, emptyList(), this)
        adapter = listAdapter
        binding.pcapList.adapter = listAdapter
        binding.swipeRefresh.setOnRefreshListener { presenter.loadPcaps(false) }
        (binding.searchLayout.searchInput as EditText).doAfterTextChanged {
            // A null Editable becomes an empty query, and each text change re-runs the filters.
            presenter.searchQuery = it?.toString().orEmpty()
            presenter.applyFilters()
        }
        presenter.resolveSite(false)
        presenter.loadPcaps(true)
    }

    /** Empties the search field, so the list is no longer narrowed by a query. */
    fun clearSearch() {
        (binding.searchLayout.searchInput as EditText).setText("")
        presenter.searchQuery = ""
    }

    /** The list has no filter control of its own; the filter only narrows what [showPcaps] gets. */
    override fun setFilter(type: PcapFilter) = Unit

    override fun setBusy(busy: Boolean) {
        binding.swipeRefresh.isRefreshing = busy
    }

    override fun showPcaps(pcaps: List<Pcap>) {
        adapter?.let {
            it.pcaps = pcaps
            it.notifyDataSetChanged()
        }
        // Stops the refresh indicator even when adapter is still null.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onPcapUploaded(pcap: Pcap) {
        adapter?.notifyDataSetChanged()
    }

    override fun showResult(hasRoute: Boolean, notes: String) {
        if (notes.isNotBlank()) {
            Toast.makeText(requireContext(), notes, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPcapSelected(pcap: Pcap) {
        presenter.replay(pcap)
    }

    override fun onPcapActionRequested(pcap: Pcap) {
        // Not downloaded starts a download, downloaded activates the capture, and any other state
        // is ignored.
        when (pcap.state) {
            // downloadPcap is awaited in the presenter's scope, and only a true result leads to
            // applyFilters.
            PcapState.NOT_DOWNLOADED -> presenter.uiScope.launch {
                if (presenter.downloadPcap(pcap)) presenter.applyFilters()
            }
            PcapState.DOWNLOADED -> presenter.activate(pcap)
            else -> Unit
        }
    }

    override fun onPcapLongClicked(pcap: Pcap) {
        // A long press does the same as a selection: it asks the presenter to replay the capture.
        onPcapSelected(pcap)
    }

    override fun goToMap(siteId: Int) {
        // requireContext throws if the fragment is not attached when this is called.
        actionHandler.openIndoorMap(requireContext(), siteId)
    }
}
