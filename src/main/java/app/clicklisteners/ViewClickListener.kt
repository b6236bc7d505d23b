/*
 * Handles view clicks for many screens in one listener, where the type code picks which class
 * owner is cast to and which action runs. The actions range from deleting the last digit of a
 * login id to sharing logs, loading debug sites, restoring parking and toggling a handler. Types 0
 * to 10 each have their own branch, and any other value treats owner as an ActionHandler. A type
 * paired with the wrong owner fails at the cast with ClassCastException. The async branches launch
 * on the presenter's uiScope and report back through the presenter's view.
 */
package app.clicklisteners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.jhu.findmyway2.R
import app.debug.ChangeDataFragment
import app.debug.logs.LogViewerFragment
import app.explore.ExploreAdapter
import app.norbevik.SelfGuidedStepAdapter
import app.pcaps.PcapFilter
import app.parking.spot.SpotParkingFragment
import app.parking.spot.SpotParkingView
import app.mivitor.MiviTorFragment
import debug.ui.DebugFragment
import debug.ui.DebugView
import kotlinx.coroutines.launch
import filter.specialty.SpecialtyFilterFragment
import toggle.ActionHandler

class ViewClickListener(
    val owner: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                owner as EHRLoginBaseActivity

                val presenter = owner.presenter

                // This acts as backspace on the pending login id: a single character empties the
                // id and blanks the title instead of going through the masking below.
                if (presenter.pendingLoginId.length == 1) {
                    presenter.pendingLoginId = ""
                    presenter.view?.showTitle("")
                    return
                }

                // An empty id is left alone. For example, "1234" becomes "123", length is 2, and
                // the title shows two bullets followed by "3".
                if (presenter.pendingLoginId.isNotEmpty()) {
                    presenter.pendingLoginId = presenter.pendingLoginId.substring(
                        0,
                        presenter.pendingLoginId.length - 1
                    )
                    // Mask every character except the last one
                    val length = presenter.pendingLoginId.length - 1
                    val pre = "\u2022".repeat(length)
                    val post = presenter.pendingLoginId.substring(length)
                    presenter.view?.showTitle(pre + post)
                }

            }

            1 -> {
                owner as AvailabilityActivity
                owner.presenter.view?.close()
            }

            2 -> {
                owner as DebugFragment
                val presenter = owner.debugPresenter
                // If the stash is already loading or already loaded, this click does nothing.
                if (!presenter.sharedPreferencesStash.isLoading() && !presenter.sharedPreferencesStash.isLoaded()) {
                    presenter.uiScope.launch {
                        val result = presenter.mappedSiteRepository.getAllMappedSites()

                        // On success the site list goes to setupMappedSites, and on failure the
                        // exception goes to showError. A view that is not a DebugView receives
                        // neither.
                        if (result.isSuccess) {
                            val data = result.getOrNull()
                            (presenter.view as? DebugView)?.setupMappedSites(data!!)
                            return@launch
                        }

                        val throwable = result.exceptionOrNull()

                        (presenter.view as? DebugView)?.showError(throwable!!)
                    }
                }
            }

            3 -> {
                owner as ChangeDataFragment
                owner.viewModel.applySelection(true)
            }

            4 -> {
                owner as LogViewerFragment
                // Shares every log item's text, one item per line, as plain text through the
                // system chooser. Any exception thrown on the way shows the send_logs_error dialog
                // instead.
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND

                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        owner.logsAdapter.items.map { it.toString() }.joinToString("\n"))

                    sendIntent.type = "text/plain"

                    val shareIntent = Intent.createChooser(sendIntent, null)

                    owner.startActivity(shareIntent)

                    return
                } catch (e: Exception) {
                    owner.showDialog(
                        AlertDialog.Builder(owner.binding.root.context).setMessage(R.string.send_logs_error)
                            .setPositiveButton(
                                R.string.ok
                            ) { _, _ -> }
                    )
                    return
                }
            }

            5 -> {
                owner as PcapListFragment
                owner.presenter.setFilterType(PcapFilter.ANDROID)
            }

            6 -> {
                owner as BaseActivity
                owner.finish()
            }

            7 -> {
                owner as SelfGuidedStepAdapter
                owner.confirmArrival()
            }

            8 -> {
                owner as SpotParkingFragment
                val presenter = owner.presenter
                // Restores parking in three dependent steps: fetch the current parking, restore it
                // by its spotId, then restore the permit with its comment if currentPermit is set.
                // Each step runs only after the one before it succeeds. A failure at any step goes
                // to showError, and restored() runs once the chain finishes without error.
                presenter.uiScope.launch {
                    presenter.mobilePlatformRepository.getCurrentParking()
                        .onSuccess { data ->
                            presenter.mobilePlatformRepository.restorePreviousParking(data.spotId)
                                .onSuccess {
                                    val reminderData =
                                        presenter.mobilePlatformRepository.currentPermit
                                    // Without a current permit, the permit step is skipped and the
                                    // spot restore alone counts as done.
                                    if (reminderData != null)
                                        presenter.mobilePlatformRepository.restorePreviousParkingPermit(
                                            reminderData.comment
                                        )
                                            .onSuccess {
                                                (presenter.view as? SpotParkingView)?.restored()

                                            }
                                            .onFailure { t: Throwable ->
                                                (presenter.view as? SpotParkingView)?.showError(t)
                                            }
                                    else
                                        (presenter.view as? SpotParkingView)?.restored()

                                }.onFailure { t: Throwable ->
                                    (presenter.view as? SpotParkingView)?.showError(t)
                                }
                        }.onFailure { t: Throwable ->
                            (presenter.view as? SpotParkingView)?.showError(t)
                        }
                }
            }

            9 -> {
                owner as ExploreAdapter
                owner.clickHeader()

            }

            10 -> {
                owner as MiviTorFragment
                val presenter = owner.searchPresenter

                // The view gets the last search text under the "specialty" key before the
                // specialty filter tab opens.
                presenter.view?.onQueryChanged("specialty", presenter.physiciansRepository.lastSearchText)

                owner.showTabFragment(SpecialtyFilterFragment())

            }

            else -> {
                // Any other type flips the handler by passing the inverse of its current checked
                // state.
                owner as ActionHandler
                owner.onChanged(!owner.checked)
            }
        }
    }
}
