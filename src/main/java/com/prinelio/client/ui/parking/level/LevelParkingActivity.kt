/*
 * Shows a parking screen where the user picks a building level, swipes through level cards in a
 * pager, and saves or clears a parking spot. The injected LevelParkingPresenter holds the state
 * (current building, its level list, a per-building map of levels, current location) and calls
 * back into this activity through the DranoNiaView methods. Those methods then adjust the pager,
 * the slide-up level selector and the dialogs. The presenter must be attached in onCreate before
 * initParking runs, because its callbacks reach the screen through its view reference. Choosing a
 * building or level in the selector comes back through buildingPoiHandler, and swiping the pager
 * goes through LevelPageChangeListener.
 */
package com.prinelio.client.ui.parking.level

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import analytics.AnalyticsManager
import analytics.ImageLoading

import app.availability.ActionClickListener
import app.availability.DispatchingClickListener

import callbacks.LevelPageTransformer

import app.clicklisteners.ClickActionListener

import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityLevelParkingBinding
import app.view.ParkingSavedDialogBinding

import app.availability2.DialogClickHandler

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import navigation.DismissListener

import dranonia.DestinationConfirmListener
import dranonia.DranoNiaPagerAdapter
import dranonia.DranoNiaView
import dranonia.ParkingPlaceSelectListener

import app.fenrotia.GestureTouchListener
import app.fenrotia.UnitCallback

import app.animation.AnimationEndCallback
import layout.LayoutUtils

@AndroidEntryPoint
class LevelParkingActivity :
    Hilt_LevelParkingActivity(),
    DranoNiaView {

    /**
     * Filled in by Hilt during super.onCreate, so any use before that point throws.
     */
    @Inject lateinit var levelParkingPresenter: LevelParkingPresenter

    /** The screen's presenter, by the name the click handlers use. */
    val presenter: LevelParkingPresenter get() = levelParkingPresenter

    private lateinit var binding: ActivityLevelParkingBinding

    /**
     * Passed to the level selector in showSite. It first slides the selector away. For the
     * building already shown it only scrolls the pager: with pois [L1, L2, L3] and L3 picked,
     * indexOf gives 2 and the pager moves to page 2. For another building it stores that building,
     * looks up its levels in buildingsParkingMap and, only if the picked level is in that list,
     * swaps the presenter's pois and the pager contents. The save/clear toggle shows clear when
     * the picked level holds the current location.
     */
    private val buildingPoiHandler: (Building?, Poi) -> Unit = { building, parkingPoi ->
        animateOutLevelSelector(false)
        with(levelParkingPresenter) {
            if (building == currentBuilding) {
                val index = pois.indexOf(parkingPoi)
                if (index >= 0) {
                    view?.scrollToLevel(index)
                }
            } else {
                // Set before the map lookup, so it changes even when the building has no entry or
                // the level isn't found.
                currentBuilding = building
                buildingsParkingMap[building]?.let { levels ->
                    val levelIndex = levels.indexOf(parkingPoi)
                    if (levelIndex >= 0) {
                        pois = levels
                        view?.showLevelsForBuilding(building?.displayName ?: "", levels, levelIndex)
                        updateNavigationVisibility()
                        view?.setLoadingVisible(parkingPoi.mapLocation == currentLocation)
                    }
                }
            }
        }
    }

    /**
     * Registered as a property so it exists before the activity starts, as the activity-result API
     * requires. A RESULT_OK carrying shouldDismissDialog=true makes this screen finish with the
     * same flag, so the request passes on to whoever opened it.
     */
    private val exitParkingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val shouldDismiss = result.data?.getBooleanExtra("shouldDismissDialog", false) == true
                if (shouldDismiss) {
                    finishWithResult()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelParkingBinding.inflate(layoutInflater).apply {
            setContentView(root)

            appBar.applyToolbarColors()
            appBar.setupToolbar(getString(R.string.my_parking), false)

            LayoutUtils.applyPadding(saveParkingButtonContainer, vertical = R.dimen.level_parking_save_btn_vertical_margin)
        }
        // The presenter is attached as the view and subscribed to EventBus before any data loads.
        with(levelParkingPresenter) {
            attachView(this@LevelParkingActivity)
            EventBus.getDefault().register(this)
        }
        // Bundle.getInt returns 0 when the key is absent but extras exist; these values are null
        // only when the intent has no extras at all.
        val siteId = intent.extras?.getInt("extraSiteId")
        val destinationPlaceId = intent.extras?.getInt("destPlaceId")
        val routingPlaceName = intent.extras?.getString("routingPlaceName")
        with(levelParkingPresenter) {
            uiScope.launch {
                initParking(siteId)
            }
        }

        with(binding) {
            saveParkingButton.apply {
                colorManager.tintView(this, R.color.primary)
                // The destination id and routing name travel with the save click to
                // ParkingPlaceSelectListener.
                setOnClickListener(ParkingPlaceSelectListener(binding, this@LevelParkingActivity, destinationPlaceId, routingPlaceName))
            }
            clearParkingButton.apply {
                colorManager.tintView(this, R.color.primary)
                colorManager.tintTextView(this, R.color.primary)
                setOnClickListener {
                    levelParkingPresenter.clearParkingSelection()
                }
            }

            // Swiping the selector closed hides it and restores the current building
            val onSwipeClosed = { animateOutLevelSelector(true) }
            val gestureDetector = GestureDetector(levelSelector.context, UnitCallback(onSwipeClosed))

            levelSelector.binding.root.setOnTouchListener(GestureTouchListener(gestureDetector))
            // Tapping the dimmed overlay closes the selector the same way the swipe gesture does.
            parkingLoadingOverlay.setOnClickListener {
                animateOutLevelSelector(true)
            }
            // ViewPager clamps the index to its page range, so pressing next on the last page or
            // previous on the first does nothing. Next scrolls smoothly, while previous jumps
            // straight to the page.
            nextLevelButton.setOnClickListener {
                val nextLevelIndex = binding.levelsPager.currentItem + 1
                binding.levelsPager.setCurrentItem(nextLevelIndex, true)
            }
            previousLevelButton.setOnClickListener {
                val previousIndex = binding.levelsPager.currentItem - 1
                binding.levelsPager.currentItem = previousIndex
            }
        }
    }

    override fun onDestroy() {
        // Only the selector's presenter is detached here.
        binding.levelSelector.presenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.trackScreen("LevelParking")
    }

    /**
     * Clears any open dialogs, then opens NorbeVikActivity for the place. Its result comes back
     * through exitParkingLauncher.
     */
    override fun setFavorite(placeId: Int, isFavorite: Boolean) {
        dismissDialogs()
        val intent = Intent(this, NorbeVikActivity::class.java).apply {
            putExtra("placeId", placeId)
        }
        exitParkingLauncher.launch(intent)
        overridePendingTransition(R.anim.pull_in_up, 0)
    }

    /**
     * Sets the dismiss flag that exitParkingLauncher looks for, so a parent screen of the same
     * kind finishes in turn.
     */
    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("shouldDismissDialog", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        this@LevelParkingActivity.finish()
    }

    /**
     * Only sends the analytics event; the map is not moved.
     */
    override fun moveToLocation(parkingPoiLocation: MapLocation) {
        AnalyticsManager.track(
            "SaveParkingSpot",
            mapOf(
                "site" to parkingPoiLocation.mapSiteId,
                "building" to parkingPoiLocation.mapBuildingId,
                "floor" to parkingPoiLocation.mapFloorId,
                "type" to "spot",
            ),
        )
    }

    /**
     * The dialog is shown right away and handed back with its binding, so showSavedParking and
     * showParkingPlace can each set up the done button their own way.
     */
    fun createParkingSavedDialog(levelName: String): Pair<Dialog, ParkingSavedDialogBinding> {
        val binding = ParkingSavedDialogBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this, R.style.DialogTheme).apply {
            setContentView(binding.rootView)
            setOnDismissListener(DismissListener)
            show()
        }

        AnalyticsManager.sendEventWithContext("ParkingSavedModal")
        // The string resource takes the level name as its only format argument.
        binding.title.text = String.format(getString(R.string.level_saved), levelName)

        with(binding) {
            editButton.setOnClickListener(ActionClickListener(this@LevelParkingActivity, dialog, 2))
            closeButton.setOnClickListener(
                DispatchingClickListener(dialog, this@LevelParkingActivity, 4),
            )
        }
        return Pair(dialog, binding)
    }

    override fun showLevels(
        buildingName: String,
        levels: List<Poi>,
        selectedLevelIndex: Int,
        selectedLocation: MapLocation?,
    ) {
        binding.levelsPager.apply {
            // With clipping off and side padding on the pager, neighbouring level cards show at
            // the edges of the current one.
            clipToPadding = false
            setPadding(
                resources.getDimensionPixelSize(R.dimen.parking_levels_pager_start_padding),
                resources.getDimensionPixelSize(R.dimen.level_card_top_margin),
                resources.getDimensionPixelSize(R.dimen.level_card_start_margin),
                resources.getDimensionPixelSize(R.dimen.level_card_top_margin),
            )
            pageMargin = resources.getDimensionPixelSize(R.dimen.level_card_start_margin)
            setPageTransformer(false, LevelPageTransformer.DEFAULT)
            // The adapter is set before currentItem so the index refers to the new pages. Tabs are
            // bound afterwards so they match those pages.
            adapter = DranoNiaPagerAdapter(buildingName, levels, selectedLocation)
            currentItem = selectedLevelIndex
        }
        binding.parkingLevelsTab.setupWithViewPager(binding.levelsPager)
        // Each call adds one more page listener, so every call to showLevels adds to the listeners
        // already there.
        binding.levelsPager.addOnPageChangeListener(LevelPageChangeListener(binding, this))
    }

    override fun updateLevel(levelIndex: Int, isCurrentLocation: Boolean) {
        // Finds the card whose tag equals the index. ViewPager keeps only the pages near the
        // current one alive, so a distant level is skipped silently.
        binding.levelsPager
            .findViewWithTag<CardView>(levelIndex)
            ?.findViewById<ImageView>(R.id.currentLocationIcon)
            ?.isVisible = isCurrentLocation
    }

    override fun scrollToLevel(levelIndex: Int) {
        binding.levelsPager.setCurrentItem(levelIndex, true)
    }

    override fun showLevelsForBuilding(buildingName: String, levels: List<Poi>, selectedLevelIndex: Int) {
        (binding.levelsPager.adapter as DranoNiaPagerAdapter).run {
            this.buildingName = buildingName
            this.levels = levels
            notifyDataSetChanged()
        }
        binding.levelsPager.setCurrentItem(selectedLevelIndex, true)
    }

    override fun highlightLocation(location: MapLocation?) {
        with(binding) {
            ((levelsPager.adapter) as? DranoNiaPagerAdapter)?.run {
                selectedLocation = location
                notifyDataSetChanged()
                levelSelector.setSavedParkingPoi(location)
            }
        }
    }

    override fun clearSelection() {
        binding.levelsButton.isInvisible = true
    }

    /**
     * Flips between the save and clear buttons, so exactly one of them is visible.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        binding.saveParkingButton.isVisible = !isVisible
        binding.clearParkingButton.isVisible = isVisible
    }

    /** The save and clear buttons: clear is shown while a level is saved. */
    fun setLevelSelected(selected: Boolean) = setLoadingVisible(selected)

    override fun resetView() {
        // Runs on lifecycleScope, so if the activity is destroyed during the delay the coroutine
        // is cancelled and the scrolling never happens.
        lifecycleScope.launch {
            with(binding) {
                parkingLoadingIcon.isVisible = false
                parkingLoadingOverlay.isVisible = true
                levelsButton.isInvisible = true

                val animation = AnimationUtils.loadAnimation(levelSelector.context, R.anim.pull_in_up)
                animation.setAnimationListener(AnimationEndCallback(null))
                levelSelector.startAnimation(animation)
                levelSelector.isVisible = true

                // Waits half a second after the slide-in starts before scrolling the selector
                // lists.
                delay(500L)

                // Scroll both lists to their selected entries, falling back to the first one
                levelSelector.binding.levelSelectorBuildings.run {
                    if (isVisible) {
                        // If the selected building isn't in the list, indexOf gives -1, takeIf
                        // turns it into null and the list scrolls to 0. The same happens when the
                        // adapter is null.
                        val selectedIndex = levelSelector.buildingAdapter?.run {
                            buildings.indexOf(selectedBuilding).takeIf { it in 0 until itemCount }
                        }
                        scrollToPosition(max(selectedIndex ?: 0, 0))
                    }
                }
                levelSelector.binding.levelSelectorLevels.scrollToPosition(
                    levelSelector.levelAdapter?.run { max(levels.indexOf(selectedLevel), 0) } ?: 0,
                )
            }
        }
    }

    override fun setEmptyState(isEmpty: Boolean) {
        with(binding) {
            parkingLevelsTab.isVisible = isEmpty
            nextLevelButton.isVisible = isEmpty
            previousLevelButton.isVisible = isEmpty
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.parkingLoadingOverlay.isVisible = isRefreshing
    }

    override fun showSavedParking(
        levelName: String,
        destinationName: String,
        pagerIndex: Int,
    ) {
        val (dialog, dialogBinding) = createParkingSavedDialog(levelName)
        val goTo = String.format(getString(R.string.go_to_destination), destinationName)
        with(dialogBinding.doneButton) {
            colorManager.tintView(this, R.color.primary)
            text = goTo

            setOnClickListener(
                DestinationConfirmListener(dialog, this@LevelParkingActivity, destinationName, pagerIndex),
            )
        }
    }

    override fun showParkingPlace(
        levelName: String,
        imageUrl: String?,
    ) {
        val (dialog, dialogBinding) = createParkingSavedDialog(levelName)
        with(dialogBinding) {
            returnText.isInvisible = true
            reminderIcon.isInvisible = true
            badgeIcon.isVisible = true
            levelImage.isVisible = true
            ImageLoading.loadImage(levelImage, imageUrl, R.drawable.ic_place_placeholder_header)
        }

        with(dialogBinding.doneButton) {
            colorManager.tintView(this, R.color.primary)
            text = getString(R.string.done)
            setOnClickListener(DialogClickHandler(dialog, this@LevelParkingActivity, 5))
        }
    }

    /**
     * The selector gets buildingPoiHandler here, so choices made in it return to this activity.
     */
    override fun showSite(site: Site) {
        binding.levelsButton.setOnClickListener(ClickActionListener(this, 6))
        binding.levelSelector.setup(site, buildingPoiHandler)
    }

    override fun showPoi(poi: Poi?) {
        binding.levelSelector.setNearestParkingPoi(poi)
    }

    override fun showBuilding(building: Building) {
        binding.levelSelector.run {
            // The adapter is nullable; if it is absent, the presenter still loads the building's
            // levels.
            buildingAdapter?.run {
                selectedBuilding = building
                notifyDataSetChanged()
            }
            presenter.showLevels(building)
        }
    }

    override fun showBuildingLevel(building: Building, selectedLevelIndex: Int, selectedLocation: MapLocation?) {
        binding.levelSelector.run {
            buildingAdapter?.run {
                selectedBuilding = building
                notifyDataSetChanged()
            }

            presenter.showLevels(building)
            // The saved location is set before the position, so the chosen level is shown with the
            // saved spot marked.
            setSavedParkingPoi(selectedLocation)
            setSelectedPosition(selectedLevelIndex)
        }
    }

    fun animateOutLevelSelector(resetPage: Boolean) {
        // The selector, levels button and overlay only change when the animation ends, so they
        // stay as they are while it plays.
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.push_out_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.levelSelector.isGone = true
                binding.levelsButton.isVisible = true
                binding.parkingLoadingOverlay.isGone = true
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.levelSelector.startAnimation(animation)

        // With resetPage, the selector is reloaded with the presenter's current building through
        // the presenter's view. Nothing happens if there is no building or no attached view.
        if (resetPage) {
            levelParkingPresenter.currentBuilding?.run {
                levelParkingPresenter.view?.showBuilding(this)
            }
        }
    }

    /** The levels button's job: reveals the level selector, as resetView does. */
    class RevealLevelSelectorJob(private val activity: LevelParkingActivity) : suspend (CoroutineScope) -> Unit {
        /**
         * Ignores the scope it is given; resetView starts its own coroutine on lifecycleScope.
         */
        override suspend fun invoke(scope: CoroutineScope) = activity.resetView()
    }

    private class LevelPageChangeListener(
        private val binding: ActivityLevelParkingBinding,
        private val activity: LevelParkingActivity,
    ) : ViewPager.SimpleOnPageChangeListener() {
        /**
         * Keeps the selector's highlighted level and the presenter's selected place in step with
         * pager swipes, including moves made by the next/previous buttons.
         */
        override fun onPageSelected(position: Int) {
            binding.levelSelector.setSelectedPosition(position)
            activity.levelParkingPresenter.updateSelectedPlace(position)
        }
    }
}
