/*
 * Lists the mapped sites and opens the path capture list of the site that is tapped. After
 * injection, onCreate attaches the fragment to the presenter, onViewCreated asks the presenter for
 * the sites, and the presenter answers through showSites. showSites fills the RecyclerView that
 * makes up the whole view.
 */
package app.pcaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.debug.pcap.PcapSettingsPresenter
import javax.inject.Inject
import ui.fragments.InjectedFragment

/**
 * Path capture settings when the user is off site: the mapped sites, each opening the list of its
 * captures.
 */
class PcapSettingsFragment : InjectedFragment(), SiteListView {
    @Inject lateinit var presenter: PcapSettingsPresenter

    override val screenName: String? = null

    /**
     * The component passed in must implement PcapSettingsInjector, or the cast throws.
     */
    override fun inject(component: Any) {
        (component as PcapSettingsInjector).injectPcapSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before any view exists; showSites checks for the view itself and does nothing
        // while there is none.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? DebugActivity)?.setToolbarTitle(R.string.choose_pcap)
        // The sites are requested only once the view exists, because showSites finds its
        // RecyclerView through view.
        presenter.loadSites()
    }

    /**
     * Each call builds a new adapter. A tap replaces this screen with a PcapListFragment whose
     * "mapSiteId" argument is the site's map site id, not its row id.
     */
    override fun showSites(sites: List<MappedSite>) {
        (view as? RecyclerView)?.adapter = SiteListAdapter(sites) { site ->
            (activity as? DebugActivity)?.replaceFragment(
                PcapListFragment().apply { arguments = bundleOf("mapSiteId" to site.mapSiteId) }
            )
        }
    }
}
