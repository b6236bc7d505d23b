/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs come from the presenter, and one
 * fragment container whose fragments are shown or hidden as tabs change. MainPresenter drives the
 * activity through the MainView methods it implements, and the activity forwards tab selections,
 * lifecycle events and EventBus registration back to it. In onCreate the tabs load, the menu is
 * built and any launch action is routed to the matching tab. In onStart the activity checks
 * location services and may show a reminder dialog. Places navigation first queues work on the
 * shared placesFragment and then switches to the places tab.
 */
package com.prinelio.client.ui.main

import analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.navigation.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.navbar.BottomNavBarStyle
import com.jhu.findmyway2.R
import dashboard2.DashboardFragment
import databinding.ActivityMainBinding
import databinding.LocationReminderCheckboxBinding
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mainscreen.ReminderAcceptListener as EnableLocationClickListener
import mainscreen.ReminderDismissListener as LocationDialogDismissListener
import mainscreen.MainView
import mainscreen.ReminderDenyListener as NotNowClickListener
import navigationmenu.NavigationMenuFragment as MoreMenuFragment
import org.greenrobot.eventbus.EventBus
import app.placesearch.PlaceSearchHostFragment
import ui.home.StartFragment as ProvidersFragment
import utils.isLocationEnabled
import app.animation.AnimationEndCallback as AnimationEndListener
import app.animation.ViewAnimationEndListener as HideOnAnimationEndListener
import viewutils.applySystemBarInsets

class MainActivity : Hilt_MainActivity(), MainView {
    companion object {
        /**
         * Menu item id of the tab selected on a plain launch, and the fallback when the saved
         * state has no selected tab.
         */
        const val defaultTab = 0
    }

    /**
     * Injected by Hilt and attached in onCreate, before any code here calls mainPresenter.view.
     */
    @Inject lateinit var mainPresenter: MainPresenter

    private lateinit var binding: ActivityMainBinding
    /**
     * The fragment now visible in the container; other tab fragments stay added but hidden, so
     * they keep their state.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * Cleared when the activity was started with a mainActivityAction, so back then takes the
     * default path and does not jump to the first tab.
     */
    private var backToTabEnabled = true
    /**
     * True only between onResume and onPause; showFragment uses it to decide whether a newly shown
     * fragment must queue its resume action itself.
     */
    private var resumed = false
    /**
     * Reuses a fragment already registered under the "places" tag, such as one restored after
     * recreation, so there is never a second instance; the tag must match the one used in
     * showPlaces.
     */
    val placesFragment by lazy {
        (supportFragmentManager.findFragmentByTag("places") as? PlaceSearchHostFragment)
            ?: PlaceSearchHostFragment()
    }

    /**
     * Glide target that puts the loaded drawable on a bottom navigation menu item, and removes the
     * icon when Glide clears the load.
     */
    private class MenuIconTarget(
        private val item: MenuItem,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            item.icon = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            item.icon = null
        }
    }

    override fun setTabAction(index: Int, action: ActionLink) {
        // The index serves as both item id and order, so selectedItemId, selectTab and
        // onTabSelected all work with the tab's position in the presenter's list.
        val item = binding.bottomNavigationView.menu.add(0, index, index, action.label)
        // Tabs with no icon URL get no icon request and keep a label only.
        if (action.iconImageUrl != null) {
            Glide.with(this)
                .load(action.iconImageUrl)
                .into(MenuIconTarget(item))
        }
    }

    override fun setParkingBadgeVisible(index: Int, visible: Boolean) {
        // Child 0 of the bottom navigation view is its menu view, whose children are the item
        // views in menu order; the badge view it finds here is the one added by addParkingBadge.
        val bottomNavigationMenuView = binding.bottomNavigationView[0] as BottomNavigationMenuView
        bottomNavigationMenuView[index]
            .findViewById<View>(R.id.parkingBadgeIcon)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLocationServicesDialog(showDontAskAgain: Boolean) {
        // These holders are shared by the dismiss listener and both button listeners, so each sees
        // whether another has already handled the dialog and what result it recorded.
        val handled = Ref.BooleanRef()
        val dialogResult = Ref.ObjectRef<Boolean?>()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.location_services_disabled)
        builder.setMessage(R.string.location_services_prompt)
        builder.setOnDismissListener(LocationDialogDismissListener(handled, dialogResult))
        // Stays empty when the checkbox is not shown, and the button listeners receive the holder
        // either way.
        val dontAskAgainCheckbox = Ref.ObjectRef<CheckBox?>()

        if (showDontAskAgain) {
            val checkboxBinding = LocationReminderCheckboxBinding.inflate(LayoutInflater.from(this))
            builder.setView(checkboxBinding.root)
            dontAskAgainCheckbox.element = checkboxBinding.dontAskAgainCheckbox
        }

        builder.setPositiveButton(
            R.string.enable_location_services,
            EnableLocationClickListener(handled, dialogResult, dontAskAgainCheckbox, this),
        )
        builder.setNegativeButton(
            R.string.not_right_now,
            NotNowClickListener(handled, dialogResult, dontAskAgainCheckbox, this),
        )
        // Back and outside touches cannot close the dialog, so it ends only through one of its two
        // buttons.
        builder.setCancelable(false)
        showDialog(builder, false)

        AnalyticsManager.sendEventWithContext("LocationReminderModal")
    }

    override fun addParkingBadge(index: Int) {
        val bottomNavigationMenuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val item = bottomNavigationMenuView[index] as BottomNavigationItemView
        // Inflated with attachToRoot false so the item view is used for layout params; addView
        // then attaches the badge.
        val badge = LayoutInflater.from(this).inflate(R.layout.view_parking_badge, item, false)
        item.addView(badge)
    }

    fun hideBottomNav() {
        // Skipped when the bar is already hidden. The view is handed to the end listener, and
        // unlike showBottomNav the visibility is not changed here.
        if (binding.bottomNavigationView.isVisible) {
            val view = binding.bottomNavigationView
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.push_out_down)
            animation.setAnimationListener(HideOnAnimationEndListener(view, null))
            view.startAnimation(animation)
        }
    }

    fun navigateToDashboard() {
        // selectTabByUrl returns null when no tab has this URL, and then nothing is shown;
        // otherwise the presenter's view, this activity after attachView, shows the fragment.
        mainPresenter.selectTabByUrl("gozio://open/dashboard")?.let {
            mainPresenter.view?.showDashboard()
        }
    }

    fun navigateToMoreMenu() {
        mainPresenter.selectTabByUrl("gozio://open/moreMenu")?.let {
            mainPresenter.view?.showMoreMenu()
        }
    }

    fun navigateToPlaces() {
        mainPresenter.selectTabByUrl("gozio://open/places")?.let {
            mainPresenter.view?.showPlaces()
        }
    }

    fun navigateToProviders() {
        mainPresenter.selectTabByUrl("gozio://open/doctors")?.let {
            mainPresenter.view?.showProviders()
        }
    }

    fun showBottomNav() {
        // Visibility is set right after the animation starts so the slide-in can be seen; when the
        // bar is already visible nothing happens.
        if (!binding.bottomNavigationView.isVisible) {
            val view = binding.bottomNavigationView
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.pull_in_up)
            animation.setAnimationListener(AnimationEndListener(null))
            view.startAnimation(animation)
            view.visibility = View.VISIBLE
        }
    }

    fun openDepartment(departmentId: String, expandPanel: Boolean) {
        // The block is handed to the places fragment before the tab switch, so the department is
        // selected whether or not the fragment is already visible.
        placesFragment.runWithSearchFragment { it.departmentSelected(departmentId, expandPanel) }
        navigateToPlaces()
    }

    /**
     * Finds an existing fragment by tag and only calls the factory when none exists, so each tag
     * keeps one instance. Returns early when it is already current. Otherwise it calls onPageReady
     * on the outgoing fragment, hides it, adds the new fragment with its tag or shows the existing
     * one, and commits. Example: moving from dashboard to places the first time hides "dashboard"
     * and adds "places" to mainFragmentContainer.
     */
    fun showFragment(tag: String, factory: () -> BaseFragment) {
        // Check to see if we need to swap fragments
        val existingFragment = supportFragmentManager.findFragmentByTag(tag) as? BaseFragment
        val fragment = existingFragment ?: factory.invoke()
        if (currentFragment == fragment) { return }

        currentFragment?.onPageReady()

        // Swap out the fragment
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        if (existingFragment == null) {
            transaction.add(R.id.mainFragmentContainer, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()

        currentFragment = fragment

        // When paused, onResume calls queueResumeAction on currentFragment later, so it is only
        // called here when the activity has already resumed.
        if (resumed) {
            fragment.queueResumeAction()
        }
    }

    override fun showProviders() {
        showFragment("providers", { ProvidersFragment() })
    }

    override fun showPlaces() {
        // The factory returns the lazy instance, which is only used when no fragment is registered
        // under "places".
        showFragment("places", { placesFragment })
    }

    fun openPlaceDetail(
        searchQuery: String?,
        placeId: Int,
        expandPanel: Boolean?,
        startNavigation: Boolean,
    ) {
        placesFragment
            .runWithSearchFragment {
                it.placeSelected(searchQuery, placeId, expandPanel, startNavigation)
            }
        navigateToPlaces()
    }

    override fun selectTab(index: Int) {
        // Setting selectedItemId invokes the item-selected listener set in setNavBarStyle, so the
        // presenter's onTabSelected runs for this index.
        binding.bottomNavigationView.selectedItemId = index
    }

    fun openPlaceSearch(searchActionUrl: String, title: String) {
        placesFragment.runWithSearchFragment {
            it.actionSelected(searchActionUrl, title)
        }
        navigateToPlaces()
    }

    override fun preloadUrls(urls: List<Uri>) {
        actionHandler.mayLaunchUrls(urls)
    }

    override fun openActionUrl(actionUrl: String) {
        actionHandler.handleDeepLink(this, actionUrl)
    }

    override fun showDashboard() {
        showFragment("dashboard", { DashboardFragment() })
    }

    override fun showMoreMenu() {
        showFragment("menu", { MoreMenuFragment() })
    }

    override fun setNavBarStyle(style: BottomNavBarStyle) {
        binding.bottomNavigationView.run {
            // toColorInt parses the style's color strings and throws IllegalArgumentException when
            // a string is not a valid color.
            setBackgroundColor(style.backgroundColor.toColorInt())
            // The first state set that matches wins: an enabled, unchecked item gets tabTintColor,
            // and a selected, checked item gets selectedTabTintColor. Icons and labels share the
            // same list.
            val colorStates = ColorStateList(
                arrayOf(
                    intArrayOf(
                        android.R.attr.state_enabled,
                        -android.R.attr.state_checked,
                    ),
                    intArrayOf(
                        android.R.attr.state_selected,
                        android.R.attr.state_checked,
                    )
                ),
                intArrayOf(
                    style.tabTintColor.toColorInt(),
                    style.selectedTabTintColor.toColorInt(),
                )
            )
            itemIconTintList = colorStates
            itemTextColor = colorStates
            // Each tab selection, including the ones made through selectTab, is routed to the
            // presenter with the item id, which is the tab index.
            setOnItemSelectedListener { mainPresenter.onTabSelected(it.itemId) }
        }
    }

    override fun logTabClick(index: Int, url: String) {
        AnalyticsManager.track(
            "BottomTabClick",
            mapOf("actionUrl" to url, "tabIndex" to index),
        )
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        setupExitTransition()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
            mainActivityLayout.applySystemBarInsets(bottomNavigationView)
        }

        // Attached before the tabs load so every mainPresenter.view call below reaches this
        // activity.
        mainPresenter.attachView(this)

        // Blocks until the tabs have loaded, because the menu items must exist before any tab can
        // be selected or badged.
        runBlocking { mainPresenter.loadTabs() }
        val urlsToPreload = mutableListOf<String>()
        // For each tab this records the places tab's index, with a later match replacing an
        // earlier one, adds its menu item and collects URLs to preload. Example: a customBrowser
        // action URL with a url query parameter adds that decoded value to urlsToPreload.
        mainPresenter.tabs?.withIndex()?.forEach {
            val actionUrl = it.value.actionLink.url
            if (actionUrl == "gozio://open/places") {
                mainPresenter.pendingTabIndex = it.index
            }
            mainPresenter.view?.setTabAction(it.index, it.value.actionLink)

            // Collect the target URL of custom browser tabs
            if (actionUrl.startsWith("gozio://open/customBrowser")) {
                val uri = actionUrl.toUri()
                uri.getQueryParameter("url")?.let { urlsToPreload.add(it) }
            }
        }

        // Preload custom browser URLs
        if (urlsToPreload.isNotEmpty()) {
            mainPresenter.view?.preloadUrls(urlsToPreload.map { it.toUri() })
        }

        // Show the parking badge on the places tab
        mainPresenter.pendingTabIndex?.let {
            mainPresenter.view?.addParkingBadge(it)
            mainPresenter.refreshParkingState(it)
        }

        // Launch actions are handled only on a fresh start; after recreation the fragment manager
        // restores the fragments and only the tab is selected again.
        if (savedInstanceState == null) {
            // Handle the action requested by the launching intent
            lifecycleScope.launchWhenCreated {
                // Without an action, or with an empty one, the default tab is selected; an unknown
                // action then selects nothing more.
                if (intent.extras?.getString("mainActivityAction").isNullOrEmpty()) {
                    selectTab(defaultTab)
                }

                intent?.extras?.run {
                    getString("mainActivityAction")?.let { action ->
                        backToTabEnabled = false
                        when (action) {
                            "providers" -> navigateToProviders()
                            "moreMenu" -> navigateToMoreMenu()
                            "map" -> navigateToPlaces()
                            "indoor_map" -> {
                                // getInt returns 0 when the launching intent has no placeId.
                                val placeId = getInt("placeId")
                                placesFragment.runWithSearchFragment { it.placeSelected(placeId) }
                                navigateToPlaces()
                            }
                            "department" -> openDepartment(
                                getString("departmentId", ""),
                                getBoolean("expandPanel"),
                            )
                            "place_detail" -> {
                                openPlaceDetail(
                                    getString("searchQuery"),
                                    getInt("placeId"),
                                    if (containsKey("expandPanel")) getBoolean("expandPanel") else null,
                                    getBoolean("startNavigation"),
                                )
                            }
                            "place_search" -> openPlaceSearch(
                                getString("searchActionUrl", "gozio://open/placeSearch"),
                                getString("title", ""),
                            )
                        }
                    }
                }
            }
        } else {
            // Restore the selected bottom navigation tab
            selectTab(savedInstanceState.getInt("selectedTab", defaultTab))
        }
    }

    override fun onPause() {
        // The presenter receives EventBus events only while the activity is resumed, since it is
        // registered in onResume and unregistered here.
        EventBus.getDefault().unregister(mainPresenter)
        currentFragment?.onPageReady()
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        EventBus.getDefault().register(mainPresenter)
        mainPresenter.pendingTabIndex?.let { mainPresenter.refreshParkingState(it) }
        currentFragment?.queueResumeAction()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected item id equals the tab index, as set up in setTabAction, so restoring it
        // selects the same tab.
        outState.putInt("selectedTab", binding.bottomNavigationView.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (!isLocationEnabled(this)) {
            // Location services are off: decide whether it is time to prompt the user again
            when (val awarenessCheckTime = mainPresenter.preferences.getLong("nextLocationAwarenessCheck", 0L)) {
                0L -> {
                    mainPresenter.scope.launch {
                        mainPresenter.scheduleNextLocationAwarenessCheck()
                    }
                }
                else -> {
                    if (awarenessCheckTime > 0 && awarenessCheckTime < System.currentTimeMillis()) {
                        mainPresenter.scope.launch {
                            mainPresenter.scheduleNextLocationAwarenessCheck()
                        }
                        val promptCount = mainPresenter.preferences.getInt("locationAwarenessPromptCount", 0) + 1
                        mainPresenter.view?.showLocationServicesDialog(promptCount >= 3)
                        mainPresenter.preferences.edit {
                            putInt("locationAwarenessPromptCount", promptCount)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Go back to the first tab unless another back callback handles it
        if (backToTabEnabled && currentFragment !is DashboardFragment) {
            // Any enabled callback on the dispatcher, such as one registered by a fragment, takes
            // priority over the jump to the first tab.
            val handled = onBackPressedDispatcher.hasEnabledCallbacks()
            if (!handled) {
                // Consumes the back press by switching to tab 0 with an animated title; the
                // activity is not finished.
                mainPresenter.selectTab(0, titleAnimated = true)
                return
            }
        }
        // Reached on the dashboard, after a launch action or when a callback is enabled, so normal
        // back dispatch applies.
        super.onBackPressed()
    }
}
