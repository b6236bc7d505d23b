/*
 * Turns one click callback into one of several actions, chosen by the integer type given at
 * construction, with caller and arg cast to whatever that branch needs. Type 0 forwards an
 * appointment to its list adapter, type 1 shows type-scale info, type 2 wipes downloaded pcaps for
 * the current environment and restores the site's default, and any other value opens an action
 * link after logging an analytics event. A caller or arg of the wrong class for the chosen type
 * makes the cast throw a ClassCastException at click time.
 */
package app.availability

import analytics.AnalyticsManager
import android.view.View
import android.widget.TextView
import app.view.PcapListBinding
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapState
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import minotro.TypographyCatalogFragment
import java.io.File

class ClickHandler(
    val caller: Any?,
    val arg: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
              0-> {
                arg as LocationAppointment
                caller as AppointmentListAdapter
                caller.onAppointmentClick(arg)
            }
              1->TypographyCatalogFragment.showTypeScaleInfo(caller as TypographyCatalogFragment,(arg as TextView))
              2-> {
                  caller as PcapListBinding
                  arg as PcapListFragment
                  val argU : PcapListFragment = arg
                  val binding = caller
                  // The lambda reloads from the repository each time it runs, but it runs only
                  // once, at the loop, which is before the saved list is emptied, so the loop
                  // still sees every pcap that needs deleting.
                  val pcaps : () -> List<Pcap> = {
                      argU.presenter.pcapsRepository.loadDownloadedPcaps()
                          .filter { rec -> rec.network == argU.presenter.pcapsRepository.getEnvironmentName() }
                  }
                  // The refresh indicator is turned on before the slow file work starts; loadPcaps
                  // at the end refreshes the list.
                  binding.swipeRefresh.isRefreshing = true
                  argU.clearSearch()

                  for (pcap in pcaps()) {
                      // An active pcap is removed from its site before its file is deleted, so no
                      // site is left pointing at a missing capture.
                      if (pcap.state == PcapState.ACTIVE) argU.presenter.pcapsRepository.removeActivePcap(
                          pcap.site
                      )
                      File(
                          argU.presenter.pcapsRepository.capturedPcapsDirectory,
                          pcap.getFileName()
                      ).delete()
                  }
                  // A last-active pcap is cleared only when it is not the default one, so the
                  // default survives the wipe.
                  val activePcap = argU.presenter.pcapsRepository.lastActivePcap;
                  if (activePcap != null && !argU.presenter.pcapsRepository.isDefaultPcap(
                          activePcap
                      )
                  )
                      argU.presenter.pcapsRepository.lastActivePcap = null;
                  argU.presenter.pcapsRepository.saveDownloadedPcaps(ArrayList())
                  val lastActivePcap =
                      argU.presenter.pcapsRepository.getActivePcapForSite(argU.presenter.siteId);
                  // If the site's current pcap is not the default, a freshly created default is
                  // made active for that site.
                  if (!argU.presenter.pcapsRepository.isDefaultPcap(
                          lastActivePcap
                      )
                  ) argU.presenter.pcapsRepository.setActivePcap(
                      argU.presenter.pcapsRepository.createDefaultPcap(
                          argU.presenter.siteId
                      ), argU.presenter.siteId
                  )

                  argU.presenter.loadPcaps(false);
              }
            else
            ->{
                val caller = caller as com.prinelio.client.data.model.db.action.ActionLink
                val arg1 = arg as com.prinelio.client.ui.widget.action.ActionButton
                // The event is tracked before the link opens, so it is recorded even if opening
                // the link throws.
                AnalyticsManager.track("ActionButtonClick", mapOf("actionUrl" to caller.url))
                arg1.actionHandler.openActionLink(arg1.getContext(), caller)
            }
        }
    }
}
