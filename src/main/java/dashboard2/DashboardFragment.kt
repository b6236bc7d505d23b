/*
 * Runs a dashboard screen with a banner, a nearby-care card (tabbed pager plus map) and a list of
 * card groups. onCreateView builds the view bindings by hand. onViewCreated connects the card
 * list, attaches the injected presenter and starts its environment observers. The overridden
 * callbacks then fill each area. Fragment-level state links these steps: scrollPosition is written
 * by the scroll listener and saved state and replayed when card groups arrive, and map exists only
 * after showError has run, so showNearbyCard skips camera moves and markers until then.
 */
package dashboard2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.databinding.ViewAvailabilityCardBinding
import com.google.android.material.tabs.TabLayout
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.banner.BannerImageScale
import com.prinelio.client.data.model.api.banner.BannerMessageFormat
import com.prinelio.client.data.model.local.dashboard.DashboardCardGroup
import com.prinelio.client.data.model.local.dashboard.NearbyCareCard
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.dashboard.DashboardPresenter
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.widget.scroll.LockableViewPager
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

import app.availability3.CareProvidersPagerAdapter as AvailabilityPagerAdapter
import app.cache.AppConfigStore as SharedPreferencesStash
import app.clicklisteners.ClickHandlerListener
import app.clicklisteners.ScreenClickListener
import app.map.MarkerMapFragment
import ui.fragments.InjectedFragment as BaseFragment
import dashboard.DashboardInjector
import app.polling.AvailabilityPollingHelper
import app.recycler.DashboardCardGroupAdapter
import app.recycler.HolderRecycleListener
import app.view.DashboardBannerBinding
import app.view.FragmentDashboardBinding
import deeplink.DeepLinkHandler
import e9.parseColor
import androidx.viewbinding.ViewBindings as ViewFinder
import layouts.HeaderImageLoader
import layout.LayoutUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus
import ui.color.ColorManager

import javax.inject.Inject

import kotlin.math.ln

import kotlinx.coroutines.launch

class DashboardFragment : BaseFragment(), DashboardCallback {
    override fun inject(component: Any) = (component as DashboardInjector).injectDashboard(this)

    var binding: FragmentDashboardBinding by clearOnDestroy()

    @Inject
    lateinit var dashboardPresenter: DashboardPresenter

    @Inject
    lateinit var actionHandler: DeepLinkHandler

    /**
     * Built on first read of pagerAdapter and keeps the stash and polling helper it receives, so
     * it must not be read before injection has set those lateinit fields.
     */
    private val pagerAdapterLazy = lazy { AvailabilityPagerAdapter(lifecycleScope, sharedPreferencesStash, availabilityPollingHelper, NearbyLocationHandler(this)) }

    private val pagerAdapter
        get() = pagerAdapterLazy.value

    /**
     * Also created lazily on first access; onViewCreated is the first reader, and it hands the
     * adapter a CardActionHandler bound to this fragment.
     */
    private val cardsAdapterLazy = lazy { DashboardCardGroupAdapter(lifecycleScope, CardActionHandler(this)) }

    private val cardsAdapter
        get() = cardsAdapterLazy.value

    @Inject
    lateinit var sharedPreferencesStash: SharedPreferencesStash

    @Inject
    lateinit var availabilityPollingHelper: AvailabilityPollingHelper

    /**
     * URL of the banner image last requested, compared on each showBanner call so the old drawable
     * is cleared only when the image changes.
     */
    private var currentBannerUrl: String? = null

    @Inject
    lateinit var colorManager: ColorManager

    /**
     * Stays null until showError creates the map fragment; every use below is null-safe, so until
     * then nothing is drawn on a map.
     */
    private var map: MarkerMapFragment? = null

    override val screenName: String get() {
        return "Dashboard"
    }

    /**
     * Inflates the layout and resolves each required view the way a generated binding would,
     * throwing with the resource name of the first missing view; the root and card casts throw
     * ClassCastException if the layout's view types change.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails the same way a generated view binding does when the layout lacks a view.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        return inflater.inflate(R.layout.fragment_dashboard, container, false).run {

            // Builds the availability card binding from the children of the card view, including
            // the map container the map fragment is later added to.
            val availabilityBinding = (ViewFinder.findChildViewById<View>(this, R.id.availabilityCard)
                ?: missingView(this, R.id.availabilityCard)).run {
                ViewAvailabilityCardBinding(
                    this as CardView,
                    ViewFinder.findChildViewById(this, R.id.availabilityCardMapExpander) as ImageView?
                        ?: missingView(this, R.id.availabilityCardMapExpander),
                    ViewFinder.findChildViewById(this, R.id.availabilityCardMapOverlay)
                        ?: missingView(this, R.id.availabilityCardMapOverlay),
                    ViewFinder.findChildViewById(this, R.id.availabilityCardPager) as LockableViewPager?
                        ?: missingView(this, R.id.availabilityCardPager),
                    ViewFinder.findChildViewById(this, R.id.availabilityCardTabDivider)
                        ?: missingView(this, R.id.availabilityCardTabDivider),
                    ViewFinder.findChildViewById(this, R.id.availabilityCardTabLayout) as TabLayout?
                        ?: missingView(this, R.id.availabilityCardTabLayout),
                    ViewFinder.findChildViewById(this, R.id.availabilityCardTitleText) as TextView?
                        ?: missingView(this, R.id.availabilityCardTitleText),
                    ViewFinder.findChildViewById(this, R.id.mapContainer) as FragmentContainerView?
                        ?: missingView(this, R.id.mapContainer)
                )
            }

            // Banner lookups run in the same way, but only the button, image, subtitle and title
            // are kept in the binding.
            val bannerBinding = (ViewFinder.findChildViewById<View>(this, R.id.dashboardBanner)
                ?: missingView(this, R.id.dashboardBanner)).run {
                val bannerButton = ViewFinder.findChildViewById(this, R.id.bannerButton) as TextView?
                    ?: missingView(this, R.id.bannerButton)
                // This overlay and the four guidelines are looked up only so a layout without them
                // fails at once; their results are discarded.
                ViewFinder.findChildViewById<View>(this, R.id.bannerClickOverlay)
                    ?: missingView(this, R.id.bannerClickOverlay)
                val bannerImage = ViewFinder.findChildViewById(this, R.id.bannerImage) as ImageView?
                    ?: missingView(this, R.id.bannerImage)
                val bannerSubtitle = ViewFinder.findChildViewById(this, R.id.bannerSubtitle) as AppCompatTextView?
                    ?: missingView(this, R.id.bannerSubtitle)
                val bannerTitle = ViewFinder.findChildViewById(this, R.id.bannerTitle) as AppCompatTextView?
                    ?: missingView(this, R.id.bannerTitle)
                ViewFinder.findChildViewById(this, R.id.guidelineBottom) as Guideline?
                    ?: missingView(this, R.id.guidelineBottom)
                ViewFinder.findChildViewById(this, R.id.guidelineEnd) as Guideline?
                    ?: missingView(this, R.id.guidelineEnd)
                ViewFinder.findChildViewById(this, R.id.guidelineStart) as Guideline?
                    ?: missingView(this, R.id.guidelineStart)
                ViewFinder.findChildViewById(this, R.id.guidelineTop) as Guideline?
                    ?: missingView(this, R.id.guidelineTop)
                DashboardBannerBinding(
                    this as ConstraintLayout,
                    bannerButton,
                    bannerImage,
                    bannerSubtitle,
                    bannerTitle
                )
            }

            // Assigned before binding.root is returned, so every later callback reads views
            // through this one binding object.
            binding = FragmentDashboardBinding(
                this as LinearLayout,
                availabilityBinding,
                bannerBinding,
                ViewFinder.findChildViewById(this, R.id.dashboardCardsList) as RecyclerView?
                    ?: missingView(this, R.id.dashboardCardsList),
                ViewFinder.findChildViewById(this, R.id.scrollContainer) as LinearLayout?
                    ?: missingView(this, R.id.scrollContainer),
                ViewFinder.findChildViewById(this, R.id.topScrollView) as NestedScrollView?
                    ?: missingView(this, R.id.topScrollView)
            )

            binding.root

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LayoutUtils.applyPadding(view)

        // Below API 28 no child of the scroll container can take focus.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.scrollContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        colorManager.tintView(view, R.color.dashboard_bg)

        // The adapter instance is created here on first access, after injection has finished.
        binding.dashboardCardsList.adapter = cardsAdapter
        binding.dashboardCardsList.addRecyclerListener(HolderRecycleListener)

        // Set up the dashboard presenter.
        dashboardPresenter.run {
            attachView(this@DashboardFragment)
            // Inside run, this is the presenter, so the presenter is the EventBus subscriber;
            // EventBus throws if the same subscriber registers again while still registered.
            EventBus.getDefault().register(this)
            // Runs on the presenter's own uiScope, passing the presenter in explicitly, since
            // inside the launch block this is the coroutine scope.
            uiScope.launch {
                this@DashboardFragment.observeEnvironment(this@run)
            }
        }

        // Records every vertical scroll so onSaveInstanceState and showCardGroups can restore it.
        binding.topScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollPosition = scrollY
        }

        // Reads the same key written in onSaveInstanceState; a missing key gives 0, the top of the
        // list.
        savedInstanceState?.let {
            scrollPosition = it.getInt("scrollPosition")
        }
    }

    /**
     * Starts the presenter's observers for wait times, banner and availability, tied to the view's
     * lifecycle.
     */
    suspend fun observeEnvironment(presenter: DashboardPresenter) =
        EnvironmentObserver(presenter, viewLifecycleOwner, this).observe()

    /**
     * Stores the last scroll offset seen by the listener under the key onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("scrollPosition", scrollPosition)
    }

    /**
     * Shared between the scroll listener, saved state and showCardGroups; starts at 0.
     */
    var scrollPosition = 0

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.navigateToDashboard()

        // Each resume refreshes the presenter and, only if the card adapter currently holds that
        // holder, its alert counts.
        runWhenResumed {
            dashboardPresenter.refresh()
            cardsAdapter.ehrHolder?.refreshAlertCounts()
        }
    }

    /**
     * Opens AvailabilityActivity instead of showing empty content; when the fragment has no
     * context, nothing happens.
     */
    override fun showEmpty() {
        context?.run {
            startActivity(Intent(this, AvailabilityActivity::class.java))
        }
    }

    override fun showCardGroups(cardGroups: List<DashboardCardGroup>) {
        Logger.log("updateCardGroups")
        cardsAdapter.submitList(cardGroups)
        // Scrolls back after each list submission so new card groups do not reset the position the
        // user left.
        binding.topScrollView.scrollTo(0, scrollPosition)
    }

    /**
     * A null message hides the whole banner; otherwise each part is shown, hidden or restyled from
     * the fields present in the message.
     */
    override fun showBanner(message: BannerMessageFormat?, messageId: String) {
        Logger.log("setBannerMessage $message")
        binding.dashboardBanner.run {
            // The early return leaves the other banner views as the last message set them.
            if (message == null) {
                root.visibility = View.GONE
                return
            }

            message.backgroundColor?.run { root.setBackgroundColor(this.parseColor()) }

            message.backgroundImage?.run {
                // Clears the previous drawable only when the URL changes, so the old image never
                // shows while a different one loads, and reloading the same URL keeps it.
                if(currentBannerUrl != url){
                    currentBannerUrl = url
                    bannerImage.setImageDrawable(null)
                }
                bannerImage.visibility = View.VISIBLE

                // Only FIT_CONTENT with both dimensions sizes the banner to the image, with
                // maxWidth falling back to 0 when there is no activity; every other case wraps
                // content above a minimum height.
                root.let { rootView ->
                    if (scale == BannerImageScale.FIT_CONTENT && width != null && height != null) {
                        HeaderImageLoader.fitContent(rootView, (activity?.run(HeaderImageLoader::maxWidth) ?: 0), width, height)
                        rootView.minimumHeight = 0
                    } else {
                        rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        rootView.minimumHeight = rootView.resources.getDimensionPixelSize(R.dimen.banner_height_minimum)
                    }
                }

                // FIT_CONTENT and a missing scale both crop to centre, because fitting is done by
                // sizing the banner.
                bannerImage.scaleType = when (scale) {
                    BannerImageScale.FIT_XY -> ImageView.ScaleType.FIT_XY
                    BannerImageScale.CENTER -> ImageView.ScaleType.CENTER
                    BannerImageScale.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                    BannerImageScale.CENTER_CROP, BannerImageScale.FIT_CONTENT, null -> ImageView.ScaleType.CENTER_CROP
                }

                // The run block returns the Glide target, which is not null, so the elvis branch
                // below runs only when the message has no background image.
                Glide.with(bannerImage.context)
                    .load(url)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(bannerImage)
            } ?: run { bannerImage.visibility = View.GONE }

            bannerTitle.run {
                if (message.title == null) {
                    visibility = View.GONE
                } else {
                    text = message.title
                    // A colour is applied only when the message gives one, so a title without a
                    // colour keeps whatever colour an earlier message set; the subtitle and button
                    // work the same way.
                    message.titleColor?.run {
                        setTextColor(this.parseColor())
                    }
                    visibility = View.VISIBLE
                }
            }

            bannerSubtitle.run {
                if (message.subtitle == null) {
                    visibility = View.GONE
                } else {
                    text = message.subtitle
                    message.subtitleColor?.run {
                        setTextColor(this.parseColor())
                    }
                    visibility = View.VISIBLE
                }
            }

            // The button shows only when it has a label; its background is tinted through the
            // colour manager.
            bannerButton.run {
                message.buttonLabel?.let { buttonLabel ->
                    text = buttonLabel
                    message.buttonLabelColor?.run {
                        setTextColor(this.parseColor())
                    }
                    message.buttonBackgroundColor?.run {
                        colorManager.tintViewWithColor(bannerButton, this.parseColor())
                    }
                    visibility = View.VISIBLE
                }
                    ?: run {
                        visibility = View.GONE
                    }
            }

            // Without an action URL the banner root is made non-clickable; with one, taps go to
            // BannerClickListener with the message ID and URL.
            message.buttonActionUrl?.let { url ->
                root.isClickable = true
                root.setOnClickListener(BannerClickListener(messageId, url, this@DashboardFragment, this))
            } ?: run { root.isClickable = false }

            // Posted so it runs after the view updates above have been applied.
            root.post(ShowRootRunnable(this, 3))
        }
    }

    override fun showError() {
        // Creates the only map instance this fragment uses; the camera move waits for the map, and
        // adding the map fragment waits until the lifecycle is resumed.
        map = MarkerMapFragment(binding.root.context, childFragmentManager).apply {
            lifecycleScope.launchWhenCreated {
                awaitMap()
                moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(33.7490, -84.3880), 9.5f), true)
            }
            lifecycleScope.launchWhenResumed {
                addMapFragment()
            }
        }
    }

    /**
     * Each call rebinds the pager adapter, tabs, click handlers and map markers from the card,
     * branching on whether its data is still loading.
     */
    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun showNearbyCard(card: NearbyCareCard , availabilityUserLatLng:LatLng) {
        Logger.log("Configuring care card.")
        binding.availabilityCard.run {
            // While data loads the overlay and expander get no click listener, so those taps do
            // nothing.
            val onClickHandler = if (card.loadingData) {
                null
            } else {
                ScreenClickListener(this@DashboardFragment, 5)
            }
            availabilityCardMapOverlay.setOnClickListener(onClickHandler)
            availabilityCardMapExpander.setOnClickListener(onClickHandler)
            // Sets the camera to this fixed point first; the in-range branch below replaces it
            // with the user's location.
            val defaultLoc = LatLng(33.7490, -84.3880)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLoc, 9.5f), true)
            // The adapter is reused across calls: its fields are replaced and notifyDataSetChanged
            // is called before it is set on the pager.
            pagerAdapter.run {
                loading = card.loadingData
                locations = card.locationList
                notifyDataSetChanged()
            }
            availabilityCardPager.adapter = pagerAdapter
            // Maps tab positions 0 to 4 to a selected-text colour; any other position leaves the
            // tab colours as they are.
            val onItemSelect: (Int) -> Unit = {
                val selectedColor = when (it) {
                    0 -> R.color.availability_card_tab_selected_text_color
                    1 -> R.color.availability_primary_button
                    2 -> R.color.availability_quick_button
                    3 -> R.color.availability_urgent_button
                    4 -> R.color.availability_er_button
                    else -> null
                }
                selectedColor?.run {
                    availabilityCardTabLayout.setTabTextColors(
                        ContextCompat.getColor(root.context, R.color.availability_card_tab_text),
                        ContextCompat.getColor(root.context, selectedColor)
                    )
                }
            }
            // addOnTabSelectedListener adds a listener on each call instead of replacing the
            // previous one.
            availabilityCardTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.position?.run(onItemSelect)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
            // Rebuilds the tabs from the pager adapter's pages, so it must come after the adapter
            // is set.
            availabilityCardTabLayout.setupWithViewPager(availabilityCardPager)
            availabilityCardTitleText.setOnClickListener(ClickHandlerListener(this@DashboardFragment, 3))
            // In the loading branch the pager's locked flag is false, and each tab view gets
            // TouchBlocker.instance; the first child of the TabLayout holds one view per tab.
            if (card.loadingData) {
                availabilityCardPager.locked = false
                (availabilityCardTabLayout.getChildAt(0) as LinearLayout).run {
                    for (i in 0 until childCount) {
                        getChildAt(i).setOnTouchListener(TouchBlocker.instance)
                    }
                }
            } else {
                availabilityCardPager.locked = true
                // Out of range, the title changes and the adapter is not expandable; in range, the
                // camera zooms to the user. Worked zoom: if the largest first-listed distance is
                // 5, then d is 10, 24902 / 10 = 2490.2, log2 of that is about 11.28, and the zoom
                // is about 11.03. An empty list gives 12.
                if (card.outsideCareRange) {
                    availabilityCardTitleText.text = root.context.getString(R.string.care_near_atlanta)
                    (availabilityCardPager.adapter as AvailabilityPagerAdapter).expandable = false
                } else {
                    // Distance of the first listed location of each type.
                    val mostDistanceHospitals =
                        card.locationList.groupBy(Location::type).values
                            .map { it.first().distance }
                    // Zoom at which the map spans about twice the farthest of those distances; 24902 is the earth's circumference in miles.
                    val zoom = mostDistanceHospitals.maxOrNull()?.times(2)?.let { distance ->
                        val circumfrenceEquator = 24902
                        (-0.25 + ln(circumfrenceEquator / distance) / ln(2.0)).toFloat()
                    } ?: 12f
                    // Overrides the earlier default camera move.
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(availabilityUserLatLng, zoom), true)
                    availabilityCardTitleText.text = root.context.getString(R.string.care_near_you)
                    (availabilityCardPager.adapter as AvailabilityPagerAdapter).expandable = true
                }
                // Waits for the map before adding markers, and uses fullLocationList, not the list
                // the pager shows.
                lifecycleScope.launch {
                    map?.awaitMapReady()
                    card.fullLocationList.forEach { location ->
                        val markerImageRes = when (location.type) {
                            LocationTypeEnum.QUICKCARE -> R.drawable.ic_map_marker_quickcare
                            LocationTypeEnum.URGENT -> R.drawable.ic_map_marker_urgent_care
                            LocationTypeEnum.ER -> R.drawable.ic_map_marker_emergency
                            else -> R.drawable.ic_map_marker_primary_care
                        }

                        // When an icon cannot be built, the error is logged and that location gets
                        // no marker, while the loop goes on with the rest.
                        val markerIcon = try {
                            BitmapDescriptorFactory.fromResource(markerImageRes)
                        } catch (e: Exception) {
                            Logger.error(e)
                            null
                        }

                        markerIcon?.let {
                            map?.addMarker(it, LatLng(location.lat, location.lng))
                        }
                    }
                }
                (availabilityCardTabLayout.getChildAt(0) as LinearLayout).run {
                    // The loaded branch also gives every tab view TouchBlocker.instance, so both
                    // branches attach it.
                    for (i in 0 until childCount) {
                        getChildAt(i).setOnTouchListener(TouchBlocker.instance)
                    }
                }
            }
            // Posted to run after this card's views have been set up above.
            root.post(ShowRootRunnable(this, 1))
        }
    }

    /**
     * Opens a route preview to the given coordinates, passed by name as destLatLng.
     */
    override fun navigateToMap(placeName: String, destinationCoordinates: LatLng) {
        actionHandler.openRoutePreview(binding.root.context, placeName, destLatLng = destinationCoordinates)
    }

    /**
     * Opens a route preview for a stop ID instead of coordinates.
     */
    override fun navigateToPlace(placeName: String, stopID: Int) {
        actionHandler.openRoutePreview(binding.root.context, placeName, stopID)
    }
}
