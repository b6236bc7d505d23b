/*
 * Backs the main screen's bottom tabs: it keeps the tab array, the index of the selected tab and a
 * pending tab index whose parking badge is refreshed. Tab loading and location-check scheduling
 * are handed to BottomNavLoader and LocationAwarenessScheduler, each given the presenter itself.
 * Selection only works once tabs is set; until then both selection methods return without effect.
 * An EventBus site-change event re-evaluates the parking badge for the pending tab.
 */
package com.prinelio.client.ui.main

import app.cache.ConfigCache
import app.cache.LocationRepository
import app.cache.NavBarCache
import app.cache.ParkingStore
import android.content.SharedPreferences
import com.prinelio.client.data.model.db.navbar.BottomNavBarTab
import com.prinelio.client.ui.base.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import mainscreen.BottomNavLoader
import mainscreen.LocationAwarenessScheduler
import mainscreen.MainView
import app.map.model.BooleanHolder as SiteChangeEvent

class MainPresenter(
    val configRepository: ConfigCache,
    private val locationRepository: LocationRepository,
    val navBarRepository: NavBarCache,
    private val parkingRepository: ParkingStore,
    val sharedPreferences: SharedPreferences,
) : BasePresenter<MainView>() {
    /**
     * Null until set; both selectTab and selectTabByUrl do nothing while it is null.
     */
    var tabs: Array<BottomNavBarTab>? = null
    /**
     * -1 means nothing selected yet, so the first selection opens its URL without logging a tap.
     */
    private var selectedTabIndex = -1
    /**
     * Tab whose parking badge is re-checked on each site-change event; null skips the refresh.
     */
    var pendingTabIndex: Int? = null

    /** The settings the location reminder reads and writes. */
    val preferences: SharedPreferences get() = sharedPreferences

    /** Work started by the main screen, cancelled when the view detaches. */
    val scope: CoroutineScope get() = uiScope

    /** Loads the nav bar style and the bottom tabs (one per URL). */
    suspend fun loadTabs() = BottomNavLoader(this)()

    /**
     * Gives this presenter to LocationAwarenessScheduler and invokes it, suspending until it
     * returns.
     */
    suspend fun scheduleNextLocationAwarenessCheck() = LocationAwarenessScheduler(this)()

    /** A tapped bottom tab: its action URL opens, and the tap is logged. */
    fun onTabSelected(index: Int): Boolean {
        // Passing false means the tap is logged whenever some tab was already selected; the result
        // is always true.
        selectTab(index, false)
        return true
    }

    fun clearNextLocationAwarenessCheck() {
        with(sharedPreferences.edit()) {
            // -1 is written under the same key used for the next check time.
            putLong("nextLocationAwarenessCheck", -1)
            apply()
        }
    }

    fun selectTab(index: Int, titleAnimated: Boolean) {
        // Re-selecting the current tab neither reopens its URL nor logs.
        if (index == selectedTabIndex) return
        tabs?.run {
            if (index < size) {
                // A tab without an action URL leaves the selection unchanged.
                this[index]?.actionLink?.url?.let { url ->
                    if (selectedTabIndex != -1 && !titleAnimated) {
                        view?.logTabClick(index, url)

                    }

                    view?.openActionUrl(url)

                    // Updated only after the URL opens.
                    selectedTabIndex = index
                }
            }
        }
    }

    /**
     * Unlike selectTab, this opens no URL; it asks the view to highlight the first tab whose URL
     * matches. Example: URLs [a, b], selected 0, url b sets the index to 1, calls
     * view.selectTab(1) and returns 1. It returns null when tabs is null, no tab matches, or the
     * match is already selected. Since the index is stored first, a later selectTab with that
     * index returns at once.
     */
    fun selectTabByUrl(url: String): Int? {
        tabs?.let { tabs ->
            tabs.mapIndexed { index, tab ->
                index to tab
            }.firstOrNull { it.second?.actionLink?.url == url }?.first?.let { index ->
                if (index == selectedTabIndex) {
                    return null
                }
                selectedTabIndex = index
                view?.selectTab(index)
                return index
            }
        }
        return null
    }

    // The tab is enabled only when the saved parking belongs to the current site.
    fun refreshParkingState(index: Int) {
        val parking = parkingRepository.loadParking()
        // Local copy so the null check below holds for the whole call.
        val view = view
        if (parking != null && view != null) {
            // Visible only when both site ids are equal; no saved parking or no view means the
            // badge is hidden if a view exists.
            view.setParkingBadgeVisible(index, parking.mapSiteId == locationRepository.latestLocation.siteId)
        } else view?.setParkingBadgeVisible(index, false)
    }

    /**
     * MAIN_ORDERED queues the call on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onOffsiteOnsiteEvent(siteChangeEvent: SiteChangeEvent) {
        pendingTabIndex?.let { refreshParkingState(it) }
    }
}
