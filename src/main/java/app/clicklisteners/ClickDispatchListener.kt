/*
 * Uses the same kind-based dispatch as ClickActionListener: one View.OnClickListener class whose
 * integer kind chooses which type target is cast to and what happens on a click. The branches
 * dismiss progress or dialogs, start a manifest check at most once, forward the click to another
 * button, flip a stored pcap restart flag, start pcap replay, call a supplied callback, open a
 * place, or clear recent searches. Any kind outside 0–8 casts target to BaseActivity and goes
 * back, so the kind and target pair must be chosen together when the listener is built.
 */
package app.clicklisteners

import analytics.AnalyticsManager
import android.app.Dialog
import android.view.View
import com.google.android.material.button.MaterialButton
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import app.databinding.CareNearYouBinding
import debug.ui.DebugFragment
import logging.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.mapsearch.MapSearchFragment
import app.observers.ManualManifestCheckJob

class ClickDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as EHRLoginBaseActivity
                activity.dismissProgress()
            }
            1 -> {
                val activity = target as AboutActivity
                val model = activity.viewModel
                // Start the load only once
                if (!model.dataLoaded) {
                    model.dataLoaded = true
                    model.viewModelScope.launch { ManualManifestCheckJob(model).run() }
                }
            }
            2 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            3 -> {
                // A tap here is forwarded to the binding's actionButton; callOnClick runs that
                // button's own click listener as if it had been tapped.
                val binding = target as CareNearYouBinding
                (binding.actionButton as MaterialButton).callOnClick()
            }
            4 -> {
                val fragment = target as DebugFragment
                val presenter = fragment.debugPresenter
                // Stores the opposite of the current value: true becomes false and false becomes
                // true. apply() updates the preferences in memory at once and writes them to disk
                // in the background, and setLoading receives the new value.
                val forceRestart = !presenter.sharedPreferencesStash.shouldForcePcapRestart()
                val editor = presenter.sharedPreferencesStash.preferences.edit()
                editor.putBoolean("shouldForcePcapRestart", forceRestart)
                editor.apply()
                presenter.view?.setLoading(forceRestart)
            }
            5 -> {
                val fragment = target as PcapListFragment
                val presenter = fragment.presenter
                Logger.log("startPcapPlaybackClicked")
                val pcap = presenter.selectedPcap
                // With no pcap selected, a failure result with the choose_pcap text is shown
                // instead of a replay.
                if (pcap == null) {
                    fragment.showResult(false, fragment.getString(com.jhu.findmyway2.R.string.choose_pcap))
                } else {
                    presenter.replay(pcap)
                }
            }
            6 -> {
                // The cast to Function0 is unchecked, so any no-argument function is accepted, and
                // its return value is ignored.
                val floorButtonPressed = target as Function0<*>
                AnalyticsManager.track("LevelButtonClick")
                floorButtonPressed.invoke()
            }
            7 -> {
                val fragment = target as PlacePanelFragment
                val presenter = fragment.placePanelPresenter
                val place = presenter.place
                // The place id goes into the recent places before the panel opens it; when place
                // is null, neither step runs.
                if (place != null) {
                    presenter.favoritesRepository.addRecentPlace(place.id)
                }
                val selected = presenter.place
                if (selected != null) {
                    presenter.view?.openPlace(selected)
                }
            }
            8 -> {
                val fragment = target as MapSearchFragment
                AnalyticsManager.track(
                    "ClearRecents",
                    mapOf("view" to "search", "type" to "places")
                )
                val searchPresenter = fragment.searchPresenter
                val recents = searchPresenter.typeAheadRepository
                // The in-memory list is cleared and then saved, and the view is given an empty
                // list so the screen matches without a reload.
                recents.recentSearches.clear()
                recents.saveRecentSearches()
                searchPresenter.view?.showRecentSearches(emptyList())
            }
            else -> {
                // Every kind other than 0–8 lands here.
                val activity = target as BaseActivity
                activity.onBackPressed()
            }
        }
    }
}
