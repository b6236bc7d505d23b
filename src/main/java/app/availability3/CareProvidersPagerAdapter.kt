/*
 * Pages care-provider availability by location type, with one page per LocationTypeEnum value.
 * While loading is true, page 0 shows a loading view whose coroutine flashes four icons in turn.
 * That Job sits in the view's tag so destroyItem can cancel it. Once loading is false, each page
 * builds a RecyclerView with an AvailabilityAdapter from locations. If the page has no data, it
 * falls back to the same loading layout as a placeholder with type icons, a debug error button or
 * a no-results text.
 */
package app.availability3

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.availability.LocationUtils
import android.app.AlertDialog
import android.content.Context
import app.cache.AppConfigStore
import dashboard2.NearbyCareCardLoader
import kotlinx.coroutines.delay
import logging.Logger
import app.polling.AvailabilityPollingHelper
import com.jhu.findmyway2.databinding.ViewLoadingCareProvidersBinding as LoadingCareProvidersBinding
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.jhu.findmyway2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * scope runs the page-0 animation, preferences and pollingHelper decide whether the debug error
 * button shows, and onDirectionsClick is handed to every AvailabilityAdapter this creates.
 */
class CareProvidersPagerAdapter(
    private val scope: LifecycleCoroutineScope,
    private val preferences: AppConfigStore,
    private val pollingHelper: AvailabilityPollingHelper,
    val onDirectionsClick: (Location) -> Unit
) : PagerAdapter() {

    /**
     * While true, locations is not read.
     */
    var loading = true

    // locations will be used to create AvailabilityAdapter
    var locations: CopyOnWriteArrayList<Location>? = null

    /**
     * Page order follows the enum's declaration order, and every position indexes this array, so
     * getCount, getPageTitle and the type filter stay aligned.
     */
    private val locationTypes = LocationTypeEnum.values()

    /**
     * Read when a data page is instantiated, so a change reaches only pages built afterwards.
     */
    var expandable = true

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Views are always removed; a page's loading animation is cancelled with it.
        ((item as View).tag as? Job)?.cancel()
        container.removeView(item)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Only page 0 animates while loading; other pages fall through to the static placeholder
        // below.
        if (loading && position == 0) {
            Logger.log("loading data for CareProvidersPagerAdapter")
            val inflater = LayoutInflater.from(container.context)
            val loadingViewBinding = LoadingCareProvidersBinding.inflate(inflater, container, false)

            // Runs on the main dispatcher because each step changes view visibility; the loop ends
            // when loading turns false or when the Job is cancelled during its delay.
            loadingViewBinding.root.tag = scope.launch(Dispatchers.Main) {
                var firstIcon = loadingViewBinding.careCardLoadingIcon1
                var secondIcon = loadingViewBinding.careCardLoadingIcon2
                var thirdIcon = loadingViewBinding.careCardLoadingIcon3
                var fourthIcon = loadingViewBinding.careCardLoadingIcon4
                // Each step rotates the four references one place left, so the flashing icon goes
                // 2, 3, 4, 1, 2 and so on, one flash every LOADING_ICON_REPEAT_TIME ms.
                handleFadeWithDelay(LOADING_ICON_REPEAT_TIME) {
                    val visibleFirst = firstIcon
                    firstIcon = secondIcon
                    secondIcon = thirdIcon
                    thirdIcon = fourthIcon
                    fourthIcon = visibleFirst

                    createVisibilityAnimator(firstIcon).start()
                    secondIcon.visibility = View.INVISIBLE
                    thirdIcon.visibility = View.INVISIBLE
                    fourthIcon.visibility = View.INVISIBLE
                }
            }
            container.addView(loadingViewBinding.root)
            return loadingViewBinding.root
        }

        if (!loading) {
            Logger.log("Data loaded for CareProvidersPagerAdapter")
            Logger.log("getLocationListBasedOnTab")
            // Page 0 keeps the first location of each type in list order, then sorts those by
            // distance; for example [A URGENT, B ER, C URGENT] gives [A, B] before sorting. Other
            // pages keep every location whose type equals this page's enum value.
            val data = if (position == 0)
                (locations?.distinctBy { it.type } as ArrayList<Location>)
                    .also { it.sortWith(NearbyCareCardLoader.DistanceComparator()) }
            else
                locations?.filter { it.type == locationTypes[position] } as ArrayList<Location>

            // An empty list builds no RecyclerView and drops to the placeholder below.
            if (data.isNotEmpty()) {
                // A new RecyclerView and adapter are built on each instantiation; nothing is
                // cached between pages.
                val recyclerView = RecyclerView(container.context) // Create a new RecyclerView
                recyclerView.setBackgroundColor(
                    ContextCompat.getColor(recyclerView.context, R.color.availability_card_bg)
                )
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = AvailabilityAdapter(
                    data,
                    expandable,
                    onDirectionsClick
                )
                container.addView(recyclerView)
                return recyclerView
            }
        }

        // Reached for pages other than 0 while loading, and for any page whose filtered list is
        // empty.
        val inflater = LayoutInflater.from(container.context)
        val loadingViewBinding = LoadingCareProvidersBinding.inflate(inflater, container, false)
        // Page 0's placeholder shows four fixed type icons at once, without the animation.
        if (position == 0) {
            loadingViewBinding.careCardLoadingIcon1.visibility = View.VISIBLE
            loadingViewBinding.careCardLoadingIcon2.visibility = View.VISIBLE
            loadingViewBinding.careCardLoadingIcon3.visibility = View.VISIBLE
            loadingViewBinding.careCardLoadingIcon4.visibility = View.VISIBLE
            loadingViewBinding.careCardLoadingIcon1.setImageDrawable(
                ContextCompat.getDrawable(
                    loadingViewBinding.root.context,
                    LocationUtils.getTypeIconResId(
                        LocationTypeEnum.PRIMARY
                    )
                )
            )
            loadingViewBinding.careCardLoadingIcon2.setImageDrawable(
                ContextCompat.getDrawable(
                    loadingViewBinding.root.context,
                    LocationUtils.getTypeIconResId(
                        LocationTypeEnum.QUICKCARE
                    )
                )
            )
            loadingViewBinding.careCardLoadingIcon3.setImageDrawable(
                ContextCompat.getDrawable(
                    loadingViewBinding.root.context,
                    LocationUtils.getTypeIconResId(
                        LocationTypeEnum.URGENT
                    )
                )
            )
            loadingViewBinding.careCardLoadingIcon4.setImageDrawable(
                ContextCompat.getDrawable(
                    loadingViewBinding.root.context,
                    LocationUtils.getTypeIconResId(
                        LocationTypeEnum.ER
                    )
                )
            )
        } else {
            // Grey icon for this page's type; any type not listed here gets the primary-care grey
            // icon.
            val iconResId = when (locationTypes[position]) {
                LocationTypeEnum.QUICKCARE -> R.drawable.ic_quick_care_grey
                LocationTypeEnum.URGENT -> R.drawable.ic_urgent_care_grey
                LocationTypeEnum.ER -> R.drawable.ic_emergency_room_grey
                LocationTypeEnum.ALL -> R.drawable.ic_care_provider_no_results_all
                else -> R.drawable.ic_primary_care_grey
            }
            loadingViewBinding.careCardLoadingIcon1.visibility = View.VISIBLE
            loadingViewBinding.careCardLoadingIcon2.visibility = View.GONE
            loadingViewBinding.careCardLoadingIcon3.visibility = View.GONE
            loadingViewBinding.careCardLoadingIcon4.visibility = View.GONE
            loadingViewBinding.careCardLoadingIcon1.setImageDrawable(
                ContextCompat.getDrawable(loadingViewBinding.root.context, iconResId)
            )
        }
        // The debug error button takes precedence over the no-results text, and while loading only
        // the button can appear.
        val errorMessage = pollingHelper.lastErrorMessage
        if (!errorMessage.isNullOrEmpty() && preferences.isAvailabilityDebug) {
            loadingViewBinding.availabilityCardServerErrorButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Shows the message read when this page was built, not any later one.
                    result_view(context, errorMessage)
                }
            }
        } else if (!loading) {
            loadingViewBinding.careCardLoadingText.text =
                loadingViewBinding.root.context.getString(R.string.no_results_found)
        }
        container.addView(loadingViewBinding.root)
        return loadingViewBinding.root
    }

    override fun getCount() = locationTypes.size

    /**
     * instantiateItem returns the page's View itself as the key, so comparing the two is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getPageTitle(position: Int) = locationTypes[position].title

    /**
     * Runs [step] every [delayMillis] while the adapter is loading.
     */
    private suspend fun handleFadeWithDelay(delayMillis: Long, step: () -> Unit) {
        // loading is checked before each step, so the loop ends at most one delay after loading
        // turns false.
        while (loading) {
            step()
            delay(delayMillis)
        }
    }

    /**
     * Shows the availability server's error text.
     */
    private fun result_view(context: Context, errorMessage: String) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    companion object {
        /** One loading-icon step lasts as long as an icon's flash. */
        const val LOADING_ICON_REPEAT_TIME = 400L

        /**
         * Returns an unstarted animator that drives the view's visibility property through
         * INVISIBLE, VISIBLE, INVISIBLE over 400 ms; the caller starts it.
         */
        fun createVisibilityAnimator(view: ImageView): ObjectAnimator {
            val visibilityAnimator =
                ObjectAnimator.ofInt(
                    view,
                    "visibility",
                    View.INVISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE
                )
            visibilityAnimator.duration = 400L
            return visibilityAnimator
        }
    }
}
