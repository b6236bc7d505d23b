/*
 * Turns link strings into app navigation. handleDeepLink parses a URI and chooses an action by its
 * scheme, host and first path segment. It then switches screens on an already running
 * MainActivity, or starts the matching activity with extras, dials a number, or opens a custom
 * tab, an external app or the in-app web view. The open* helpers do the launching and are also
 * called directly by other screens. Results go to an optional Boolean callback that fires at most
 * once, with false as the default. A bound custom tabs session is shared by prefetching and by
 * every custom tab launch.
 */
package deeplink

import analytics.AnalyticsManager
import analytics.PreferenceComponent
import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Xml
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import ui.color.ColorManager
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import com.prinelio.client.ehr.EHRLoginActivity
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.appointment.AppointmentActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.care.CareActivity
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.error.ErrorActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.media.MediaActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
import com.prinelio.client.ui.providers.ProviderSearchActivity
import com.prinelio.client.ui.providers.detail.TorbeTecActivity
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.startup.StartupActivity
import com.prinelio.client.ui.webview.WebViewActivity
import com.google.android.gms.maps.model.LatLng
import com.jhu.findmyway2.R
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.NavBarCache as NavBarRepository
import app.cache.PlaceRepository as PlacesRepository
import app.clicklisteners.ContextChecker as EhrManager
import app.map.model.ParkingReminderEvent
import features.EhrFeature
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.placesearch.ShowPlaceSearchLambda
import app.places2.PlaceDetailProvider
import app.places2.createUniversalObject
import app.places2.shareWithCallback
import routing.canRoute
import qe.findActivity
import dagger.Lazy
import web.isHttpUri
import java.net.URLDecoder

/**
 * Business flow for opening deep links.
 */
class DeepLinkHandler(
    val colorManager: ColorManager,
    val dynamicFeatureManager: PreferenceComponent,
    val ehrManager: EhrManager,
    val environmentDataStash: Lazy<EnvironmentDataStash>,
    val navBarRepository: NavBarRepository,
    val placesRepository: PlacesRepository,
    val placeSearchOrchestrator: PlaceDetailProvider,
    val sharedPreferencesStash: AppConfigStore
) {

    /**
     * Custom tabs session used to prefetch and open URLs, if one is connected.
     */
    var customTabsSession: CustomTabsSession? = null

    /**
     * URLs waiting for a custom tabs session before they can be prefetched.
     */
    var pendingUris: List<Uri>? = null

    /**
     * Asks the bound session to warm up each URI, with no extra bundle or alternate list. Without
     * a session the whole list is stored in pendingUris, replacing any list stored earlier rather
     * than adding to it.
     */
    fun mayLaunchUrls(uris: List<Uri>) {
        if (this.customTabsSession == null) {
            pendingUris = uris
        } else {
            uris.forEach { uri ->
                customTabsSession?.mayLaunchUrl(uri, null, null)
            }
        }
    }

    /**
     * Connect to the browser's custom tabs service, if one is installed, so that URLs can be
     * prefetched ([mayLaunchUrls]) and open faster.
     */
    fun bindCustomTabs(context: Context) {
        // Binding happens once per handler: a later call while a session exists does nothing.
        if (customTabsSession != null) return
        // getPackageName with a null package list picks an installed browser that supports custom
        // tabs, and yields null when there is none. In that case nothing is bound,
        // customTabsSession stays null, and openCustomTab builds its intents without a session.
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        CustomTabsClient.bindCustomTabsService(context, packageName, CustomTabsConnection(this))
    }

    /**
     * Relaunches the app from StartupActivity as the root of a fresh task.
     */
    fun restartApplication(context: Context) {
        Logger.info("restartApplication")

        val intent = Intent(context, StartupActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK: the activities of the existing
            // task are finished, so back cannot return to them. NEW_TASK also lets a non-activity
            // context start the activity. NO_ANIMATION suppresses the transition.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        context.startActivity(intent)
    }

    /**
     * Opens an action link, using its label as the web view title, without a result callback.
     */
    fun openActionLink(context: Context, actionLink: ActionLink) {
        val url = actionLink.url
        // Empty or whitespace-only URLs are ignored. Parsed, such a string would have no scheme
        // and would fall through to the web view branch of handleDeepLink.
        if (!url.isBlank()) {
            handleDeepLink(context, url, actionLink.label)
        }
    }

    /**
     * Callback used by [handleDeepLink] to ensure only one event will be reported.
     */
    private class OnceCallback(
        private val called: Ref.BooleanRef,
        private val callback: ((Boolean) -> Unit)?
    ) : (Boolean) -> Unit {

        /**
         * The flag lives in a shared Ref.BooleanRef rather than a field, so handleDeepLink can set
         * it directly to silence this wrapper, as the pcaps and myChart branches do. The first
         * invocation wins: once a branch reports true, the final false at the end of
         * handleDeepLink is dropped. A null callback still flips the flag.
         */
        override fun invoke(value: Boolean) {
            if (!called.element) {
                called.element = true
                callback?.invoke(value)
            }
        }
    }

    /**
     * Handle the deep link provided in [actionUrl], starting handling from [context]. If specified,
     * emit the return status to [function].
     */
    fun handleDeepLink(
        context: Context,
        actionUrl: String,
        title: String = "",
        function: ((Boolean) -> Unit)? = null
    ) {
        // Dispatch runs synchronously. Each branch reports through onceCallback, sets called
        // itself, or leaves without reporting, so the unconditional onceCallback(false) after the
        // when is the default answer. Example: host open with an unknown first segment matches
        // nothing and the caller gets false. Branches that leave with return@with (missing id,
        // unknown site, missing url query) land on the same false. Any report sent through
        // onceCallback after that is ignored.
        val called = Ref.BooleanRef()
        val onceCallback = OnceCallback(called = called, callback = function)
        val uri = Uri.parse(actionUrl)
        with(uri) {
            // Both app schemes share one branch, and their strings are read from resources on each
            // call. Any scheme not matched here, including http and https, falls to
            // openUrlInWebView with the raw string.
            when (scheme) {

                context.getString(R.string.default_deep_link_scheme),
                context.getString(R.string.network_deep_link_scheme) -> {
                    when (host) {
                        // A link with an app scheme but no host, such as an opaque scheme:path
                        // form without //, cannot be routed and reports false.
                        null -> onceCallback(false)
                        "open" -> {
                            // Only the first path segment selects the action, and later segments
                            // carry ids. A segment not listed here reports nothing, which leaves
                            // the default false.
                            when (pathSegments.getOrNull(0)) {

                                "amwell" -> onceCallback(openAmwell(context, null))

                                "aboutUs" -> {
                                    context.startActivity(Intent(context, AboutActivity::class.java))
                                    onceCallback(true)
                                }

                                "dashboard" -> {
                                    // findActivity may yield null or some other activity. Only a
                                    // running MainActivity is driven in place; otherwise a new
                                    // MainActivity is started. The same split recurs in the
                                    // branches below, where mainActivityAction tells a fresh
                                    // MainActivity which screen to show.
                                    val baseActivity = context.findActivity()
                                    if (baseActivity is MainActivity) {
                                        baseActivity.navigateToDashboard()
                                    } else {
                                        context.startActivity(Intent(context, MainActivity::class.java))
                                    }
                                    onceCallback(true)
                                }

                                "placeSearch", "curatedLists", "categories" -> {
                                    val baseActivity = context.findActivity()
                                    if (baseActivity is MainActivity) {
                                        baseActivity.openPlaceSearch(actionUrl, title)
                                    } else {
                                        // The whole link is forwarded as searchActionUrl, so the
                                        // place search can read its own path and query. The title
                                        // may be the empty default.
                                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                                            putExtra("mainActivityAction", "place_search")
                                            putExtra("searchActionUrl", actionUrl)
                                            putExtra("title", title)
                                        })
                                    }
                                    onceCallback(true)
                                }

                                "places" -> {
                                    // The second segment is the place id. A missing or non-numeric
                                    // id, such as places/abc, opens the places tab instead and
                                    // still reports true.
                                    val id = pathSegments.getOrNull(1)
                                    val placeId = id?.toIntOrNull()
                                    if (id == null || placeId == null) {
                                        val baseActivity = context.findActivity()
                                        if (baseActivity is MainActivity) {
                                            // can navigate directly to places tab
                                            baseActivity.navigateToPlaces()
                                        } else {
                                            //open main activity on places tab
                                            context.startActivity(Intent(context, MainActivity::class.java).apply {
                                                putExtra("mainActivityAction", "map")
                                            })
                                        }
                                    } else {
                                        // The panel expands unless isCollapsed is exactly the
                                        // string true. ?isCollapsed=true collapses it, while a
                                        // missing value or TRUE expands it.
                                        val expandPanel = getQueryParameter("isCollapsed") != "true"
                                        openPlaceDetail(context, placeId, expandPanel = expandPanel)
                                    }
                                    onceCallback(true)
                                }

                                "departments" -> {
                                    // Department ids stay strings and are not validated. Without a
                                    // second segment the branch returns to the default false.
                                    val id = pathSegments.getOrNull(1) ?: return@with
                                    val expandPanel = getQueryParameter("isCollapsed") != "true"
                                    val baseActivity = context.findActivity()
                                    if (baseActivity is MainActivity) {
                                        baseActivity.openDepartment(id, expandPanel)
                                    } else {
                                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                                            putExtra("mainActivityAction", "department")
                                            putExtra("departmentId", id)
                                            putExtra("expandPanel", expandPanel)
                                        })
                                    }
                                    onceCallback(true)
                                }

                                "navigation" -> {
                                    // Requires a numeric place id, then opens the detail expanded
                                    // with navigation started. A missing or non-numeric id gives
                                    // false.
                                    val placeId = pathSegments.getOrNull(1)?.toIntOrNull() ?: return@with
                                    openPlaceDetail(context, placeId, expandPanel = true, startNavigation = true)
                                    onceCallback(true)
                                }

                                "doctors" -> {
                                    val providerId = pathSegments.getOrNull(1)?.toIntOrNull()
                                    if (providerId == null) {
                                        // runBlocking waits for the navigation bar lookup on the
                                        // calling thread. When it finds no tab, provider search
                                        // opens as its own activity; otherwise the providers tab
                                        // is used. A numeric second segment skips all of this and
                                        // opens the provider screen for that id.
                                        val tab = runBlocking { navBarRepository.selectOne() }
                                        val baseActivity = context.findActivity()
                                        if (tab == null) {
                                            context.startActivity(Intent(context, ProviderSearchActivity::class.java))
                                        } else if (baseActivity is MainActivity) {
                                            baseActivity.navigateToProviders()
                                        } else {
                                            context.startActivity(Intent(context, MainActivity::class.java).apply {
                                                putExtra("mainActivityAction", "providers")
                                            })
                                        }

                                    } else {
                                        openTorbeTec(context, providerId)
                                    }
                                    onceCallback(true)
                                }

                                "parkingReminder" -> {
                                    // Only posts the event on the default EventBus. True is
                                    // reported whether or not any subscriber receives it.
                                    EventBus.getDefault().post(ParkingReminderEvent())
                                    onceCallback(true)
                                }

                                "indoorMap" -> {
                                    val siteId = pathSegments.getOrNull(1)?.toIntOrNull() ?: return@with
                                    // The site must exist in placesRepository, looked up with
                                    // runBlocking, and its id is what openIndoorMap receives.
                                    // Unknown sites return to the default false.
                                    val site = runBlocking { placesRepository.getSiteById(siteId) } ?: return@with
                                    openIndoorMap(context, site.id)
                                    onceCallback(true)
                                }

                                "moreMenu" -> {
                                    val baseActivity = context.findActivity()
                                    if (baseActivity is MainActivity) {
                                        baseActivity.navigateToMoreMenu()
                                    } else {
                                        context.startActivity(Intent(context, MainActivity::class.java).apply {
                                            putExtra("mainActivityAction", "moreMenu")
                                        })
                                    }
                                    onceCallback(true)
                                }

                                "pcaps" -> {
                                    // The flag is set first, which disables both onceCallback and
                                    // the trailing default, because this branch may answer later
                                    // from a dialog. Every report in this branch goes straight to
                                    // function.
                                    called.element = true
                                    // With playback enabled, a pcap id segment and a numeric
                                    // mapSiteId query are both required, e.g.
                                    // pcaps/42?mapSiteId=7. The network query is optional and is
                                    // passed as null when absent.
                                    if (sharedPreferencesStash.isPcapPlaybackEnabled()) {
                                        val pcapId = pathSegments.getOrNull(1)
                                        val mapSiteId = getQueryParameter("mapSiteId")?.toIntOrNull()
                                        if (pcapId != null && mapSiteId != null) {
                                            context.startActivity(Intent(context, DebugActivity::class.java).apply {
                                                putExtra("pcapId", pcapId)
                                                putExtra("network", getQueryParameter("network"))
                                                putExtra("mapSiteId", mapSiteId)
                                            })
                                            function?.invoke(true)
                                        } else {
                                            function?.invoke(false)
                                        }
                                    } else if (context is BaseActivity) {
                                        val builder = AlertDialog.Builder(context).apply {
                                            setMessage(R.string.error_pcap_playback_disabled)
                                            setNeutralButton(R.string.ok, null)
                                            setOnCancelListener { function?.invoke(false) }
                                        }
                                        context.showDialog(builder, true)
                                    } else {
                                        function?.invoke(false)
                                    }
                                }

                                "nativeBrowser" -> {
                                    val url = getQueryParameter("url") ?: return@with
                                    // nativeBrowser hands the url query to an external
                                    // ACTION_VIEW. The browser branch below goes through
                                    // openWebView, which picks a custom tab for http(s) URLs and
                                    // the in-app web view for everything else. Without a url
                                    // query, both branches end in the default false.
                                    onceCallback(tryOpenBrowser(context, url))
                                }

                                "browser" -> {
                                    val url = getQueryParameter("url") ?: return@with
                                    openUrlInWebView(context, url, title, onceCallback)
                                }

                                "externalApplication" -> {
                                    // androidURL is required and fallbackURL is optional. The
                                    // fallback may be any link handleDeepLink understands, because
                                    // openExternalApplication feeds it back into handleDeepLink
                                    // when nothing can open androidURL.
                                    val androidUrl = getQueryParameter("androidURL") ?: return@with
                                    val fallbackUrl = getQueryParameter("fallbackURL")
                                    openExternalApplication(context, androidUrl, title, fallbackUrl, onceCallback)
                                }

                                "customBrowser" -> {
                                    val url = getQueryParameter("url") ?: return@with
                                    // Always uses a custom tab, whatever the scheme. If no
                                    // activity can show it, openCustomTab falls back to
                                    // openExternalApplication.
                                    openCustomTab(context, url, onceCallback)
                                }

                                "myChart" -> {
                                    // These links are consumed with a false result. The flag is
                                    // set so that the trailing default does not send false a
                                    // second time.
                                    called.element = true
                                    function?.invoke(false)
                                }

                                "appointmentReminder" -> {

                                    val departmentId = getQueryParameter("departmentId")
                                    val placeId = getQueryParameter("placeId")
                                    // placeId takes precedence over departmentId. A present but
                                    // non-numeric placeId makes toInt throw NumberFormatException,
                                    // which is caught below as false. Without placeId, the
                                    // department goes through runBlocking lookups: the
                                    // availability site by department id, then its placeId, then
                                    // the site with that id. Any missing step gives null and
                                    // false. Example: ?placeId=12 opens place 12, while ?placeId=x
                                    // reports false.
                                    val success = try {
                                        val resolvedPlaceId = placeId?.toInt()
                                            ?: departmentId?.let { id ->
                                                runBlocking {
                                                    placesRepository.getAvailabilitySiteById(id)?.placeId
                                                        ?.let { placesRepository.getSiteById(it) }?.id
                                                }
                                            }
                                        if (resolvedPlaceId != null) {
                                            // departmentId and the time, provider and contact
                                            // queries are passed as strings, or null when absent.
                                            // Only placeId is resolved to an Int.
                                            context.startActivity(Intent(context, AppointmentActivity::class.java).apply {
                                                putExtra("departmentId", departmentId)
                                                putExtra("placeId", resolvedPlaceId)
                                                putExtra("startTime", getQueryParameter("startTime"))
                                                putExtra("endTime", getQueryParameter("endTime"))
                                                putExtra("providerName", getQueryParameter("providerName"))
                                                putExtra("contactLink", getQueryParameter("contactLink"))
                                            })
                                            true
                                        } else {
                                            false
                                        }
                                    } catch (e: NumberFormatException) {
                                        Logger.warn("Unable to parse integer. $e")
                                        false
                                    }
                                    onceCallback(success)
                                }
                            }

                        }

                        "downloadData" -> {
                            // A channelId switches the environment store to channel use. An absent
                            // channelId leaves the stored setting as it was, and the trigger then
                            // carries a null channel.
                            val channelId = getQueryParameter("channelId")
                            if (channelId != null) {
                                environmentDataStash.get().setUsingChannel(true)
                            }
                            val stash = environmentDataStash.get()
                            val dataUpdateTrigger = DataDownloadTrigger(
                                reason = DownloadReason.MANUAL,
                                environmentLabel = stash.environmentLabel,
                                network = stash.network,
                                channelId = channelId
                            )
                            // With no callback, the download starts on the current activity if one
                            // is found. A caller that wants a result gets false, and the trigger
                            // is stored through setMainActivityDownloadTrigger instead of being
                            // started here.
                            if (function == null) {
                                context.findActivity()?.startDownload(dataUpdateTrigger)
                            } else {
                                sharedPreferencesStash.setMainActivityDownloadTrigger(dataUpdateTrigger)
                                onceCallback(false)
                            }
                        }

                        "shareApp" -> {

                            // The share text embeds the app name from resources. The share is
                            // keyed app-share and reported true as soon as the share call returns.
                            val displayName = context.getString(R.string.app_name)
                            val content = context.getString(R.string.share_app_description, displayName)
                            createUniversalObject(
                                    context = context,
                                    title = displayName,
                                    description = content
                            ).shareWithCallback(context, objectKey = "app-share")
                            onceCallback(true)
                        }

                        // A when branch may match a computed value: a host equal to the one
                        // supplied by dynamicFeatureManager opens the feature activity with the
                        // whole URI. The fixed hosts above are tested first, so a configured host
                        // equal to one of them never reaches this branch.
                        dynamicFeatureManager.amwellHost -> {
                            onceCallback(openAmwell(context, this))
                        }
                    }
                }

                "tel" -> {
                    // tel links go to the dialer. The result is true even when no dialer exists,
                    // since dialUri shows its own error toast.
                    dialUri(context, this)
                    onceCallback(true)
                }

                // Under the redirect scheme only the photos.app.goo.gl host is handled. Any other
                // host reports the default false.
                context.getString(R.string.google_redirect_deep_link) -> {
                    when (host) {
                        "photos.app.goo.gl" -> {
                            val fallbackLinks = actionUrl.split(";")
                                    .filter { it.contains("fallback_url") }
                                    .map {
                                val fallbackUrl = it.substring(it.indexOf("=") + 1)
                                URLDecoder.decode(fallbackUrl, Xml.Encoding.UTF_8.toString())
                            }

                            // Only the first fallback is used. If there is none, or it is blank,
                            // nothing opens and the default false stands.
                            fallbackLinks.firstOrNull()?.run {
                                if (isNotBlank()) {
                                    openUrlInWebView(context, this, context.getString(R.string.google_photos), onceCallback)
                                }
                            }
                        }
                    }
                }

                else -> openUrlInWebView(context, actionUrl, title, onceCallback)
            }
        }
        //Report status
        onceCallback(false)
    }

    /** Same as [handleDeepLink], under the name some callers use. */
    fun openDeepLink(context: Context, actionUrl: String, title: String = "") =
        handleDeepLink(context, actionUrl, title)

    /** Open the detail of place [placeId] (a site, building or POI). */
    fun openPlace(context: Context, placeId: Int) = openPlaceDetail(context, placeId)

    /** Open the detail of site [siteId]. */
    fun openSite(context: Context, siteId: Int) = openPlaceDetail(context, siteId)

    /** Route preview towards the [practiceLocation]. */
    fun openDirections(context: Context, practiceLocation: PracticeLocation) =
        openRoutePreview(context, practiceLocation = practiceLocation)

    /**
     * Shorter names used by some callers; the navigation methods below do the work.
     */
    fun openGoogleMaps(context: Context, destinationName: String?, destination: LatLng) =
        openGoogleMapsNavigation(context, destinationName, destination)

    fun openWaze(context: Context, destinationName: String?, destination: LatLng) =
        openWazeNavigation(context, destinationName, destination)

    /**
     * Confirm with the user before log out. Log out if they confirm.
     * @param function A call to emit the status of the procedure to, if needed.
     */
    fun confirmLogOut(activity: BaseActivity, function: ((Boolean) -> Unit)?) {
        // The prompt's format argument is filled with an empty string.
        val message = activity.getString(R.string.log_out_prompt, "")
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(message)
            setNegativeButton(R.string.cancel, null)
            // Confirming hands control to LogOutClickListener with this handler and the activity.
            // The negative button has no listener and only dismisses. Cancelling by back or an
            // outside touch goes to CancelLogOutCallback, which receives function.
            setPositiveButton(R.string.log_out, LogOutClickListener(this@DeepLinkHandler, activity))
            setOnCancelListener(CancelLogOutCallback(function))
        }
        activity.showDialog(builder, true)

    }

    /**
     * Begin intent [intent] from [context] and, if [view] is given and an activity can be found,
     * use the string [viewId] as the name of the shared element transition.
     */
    private fun startActivityWithTransition(context: Context, intent: Intent, view: View?, @StringRes viewId: Int) {
        val baseActivity = context.findActivity()
        // A shared element transition needs both an activity and a view; without either, a plain
        // start is used.
        if (view == null || baseActivity == null) {
            context.startActivity(intent)
        } else {
            // The string resource names the transition. The started activity must give its
            // matching view the same transition name for the animation to connect.
            baseActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(baseActivity, view, context.getString(viewId)).toBundle())
        }
    }

    /**
     * Initiate a phone call to [uri] which will start from [context].
     */
    fun dialUri(context: Context, uri: Uri) {
        try {
            // ACTION_DIAL only fills in the dialer: no call permission is needed, and the user
            // must still press call. Any failure, such as no dialer app, is logged and shown as a
            // long toast instead of being thrown.
            context.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } catch (e: Exception) {
            Logger.error(e)
            Toast.makeText(context, context.getString(R.string.error_no_phone), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Open a custom tab for [url] which will be started from [context].
     */
    fun openCustomTab(context: Context, url: String, function: ((Boolean) -> Unit)?) {
        // Tracking happens before the launch, so the Web event is recorded even when the launch
        // falls back or fails.
        AnalyticsManager.tracker.track("Web", mapOf("url" to url))

        // The builder accepts a null session; with a bound one, the tab can reuse what
        // mayLaunchUrls prefetched. The toolbar takes the resolved toolbar_bg color, and closing
        // the tab slides it out to the right.
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
            .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .setToolbarColor(colorManager.resolveColor(R.color.toolbar_bg))
            .build()

        try {
            customTabsIntent.launchUrl(context, Uri.parse(url))
            function?.invoke(true)
        } catch (e: ActivityNotFoundException) {
            openExternalApplication(context, url, "", null, function)
        }
    }

    /**
     * Attempt to open [androidUrl] in an external application. Links using the app's own deep link
     * scheme are passed to [handleDeepLink]. If no application can open the link, [fallbackUrl] is
     * handled instead, when given.
     */
    private fun openExternalApplication(
            context: Context,
            androidUrl: String,
            extraArg: String,
            fallbackUrl: String?,
            function: ((Boolean) -> Unit)?
    ) {
        // Only the default deep link scheme loops back into handleDeepLink. A link with the
        // network scheme goes to ACTION_VIEW like any other URL.
        if (Uri.parse(androidUrl).scheme == context.getString(R.string.default_deep_link_scheme)) {
            handleDeepLink(context, androidUrl, extraArg, function)
        } else if (tryOpenBrowser(context, androidUrl)) {
            function?.invoke(true)
        } else if (fallbackUrl != null) {
            handleDeepLink(context, fallbackUrl, extraArg, function)
        } else {
            function?.invoke(false)
        }
    }

    /**
     * Open Google Maps with navigation to [destination] named [destinationName], started from
     * [context].
     */
    fun openGoogleMapsNavigation(context: Context, destinationName: String?, destination: LatLng) {
        // %s formats each Double with toString, so the coordinates use a dot as decimal separator
        // in every locale. For example, 39.29 and -76.61 give daddr=39.29,-76.61.
        val gmmIntentUri = String.format("http://maps.google.com/maps?daddr=%s,%s", destination.latitude, destination.longitude)
        startExternalNavigation(context, gmmIntentUri, "com.google.android.apps.maps", destinationName, destination)
    }

    /**
     * Start navigation to [destination] named [destinationName] from [context] using the external
     * navigation application identified by [navAppUrl] and [navAppPackage].
     */
    private fun startExternalNavigation(
            context: Context,
            navAppUrl: String,
            navAppPackage: String,
            destinationName: String?,
            destination: LatLng
    ) {
        // setPackage limits resolution to that single app package instead of offering a chooser.
        // NEW_TASK lets a non-activity context start it and keeps the navigation app in its own
        // task.
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navAppUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage(navAppPackage)
        }
        // Attempt to start an activity that can handle the Intent
        context.startActivity(mapIntent)
        // The StartExternalNav event is tracked after startActivity returns. The destination name
        // is empty when none is given.
        AnalyticsManager.tracker.track("StartExternalNav", mapOf("navAppUrl" to navAppUrl,
            "destinationName" to (destinationName ?: ""),
            "destinationLat" to destination.latitude,
            "destinationLon" to destination.longitude))
    }

    /**
     * Open an external intent to view [url] in an external browser. Returns whether the action
     * could be started.
     */
    fun tryOpenBrowser(context: Context, url: String): Boolean {
        // ACTION_VIEW is sent for any scheme, so a non-web URI opens whichever app claims it.
        // Every exception, including no matching activity, is logged and turned into false.
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }


    /**
     * Open Waze navigation to [destination] named [destinationName], started from [context].
     */
    fun openWazeNavigation(context: Context, destinationName: String?, destination: LatLng) {
        // Builds a link with ll=latitude,longitude and navigate=yes; the coordinates are formatted
        // by Double's toString in the string template.
        val wazeNavUrl = "https://waze.com/ul?ll=${destination.latitude},${destination.longitude}&navigate=yes"
        startExternalNavigation(context, wazeNavUrl, "com.waze", destinationName, destination)
    }

    /**
     * Start the Amwell activity if that feature is installed, passing along [uri]. Returns whether
     * the activity was started.
     */
    private fun openAmwell(context: Context, uri: Uri?): Boolean {
        // The intent exists only when the installed modules list contains the feature's module
        // name. Otherwise nothing starts and false is returned.
        val enabledFeatures = dynamicFeatureManager.preferences.installedModules

        val intent = if (enabledFeatures.contains("featureAmwell")) {
            Intent().apply {
                // The activity is addressed by package and class name strings, so no compile-time
                // reference to its class is needed. The uri extra is null when the link came from
                // a path segment. CLEAR_TOP is added only when a uri is passed: an instance
                // already in the task is then brought to the top, and the activities above it are
                // closed.
                setClassName("com.jhu.findmyway2", "com.prinelio.amwell.ui.AmwellActivity")
                putExtra("deepLinkUri", uri)
                if(uri != null) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        } else {
            null
        }
        if (intent == null) {
            return false
        } else {
            context.startActivity(intent)
            return true
        }
    }

    /**
     * Start availability details activity from [context] with details of the location. (e.g.
     * information on how to contact that location)
     */
    fun openAvailabilityDetail(context: Context, selectedLocation: Location) {
        val intent = Intent(context, AvailabilityDetailActivity::class.java).apply {
            // The location travels as a JSON string written by a new Jackson mapper. The receiving
            // screen has to read it back with matching Jackson settings.
            putExtra("careLocation", jacksonObjectMapper().writeValueAsString(selectedLocation))
        }
        context.startActivity(intent)
    }

    /**
     * Open EHR and attempt to navigate to feature [ehrFeature], starting from [context].
     */
    fun openEhrLogin(context: Context, ehrFeature: EhrFeature) {
        val intent: Intent = Intent(context, EHRLoginActivity::class.java).apply {
            // Only the feature's name is passed, as the deepLinkFeature string extra.
            putExtra("deepLinkFeature", ehrFeature.name)
        }
        context.startActivity(intent)
    }

    /**
     * Report that the app data could not be loaded and open the error activity using [context].
     */
    fun showAppInitError(context: Context) {
        // The failure is tracked before the error screen starts, with a fixed error text.
        AnalyticsManager.tracker.track("AppInitFail", mapOf("error" to "Unable to successfully load manifest data"))
        context.startActivity(Intent(context, ErrorActivity::class.java))
    }

    /**
     * In a running MainActivity, the place search for placeId is queued on the places fragment
     * through runWithSearchFragment before the places tab is shown. A fresh MainActivity instead
     * receives the indoor_map action with placeId.
     */
    fun openIndoorMap(context: Context, placeId: Int) {
        val mainActivity = context.findActivity()
        if (mainActivity is MainActivity) {
            val placesFragment = mainActivity.placesFragment
            placesFragment.runWithSearchFragment { ShowPlaceSearchLambda(placesFragment, placeId)() }
            mainActivity.navigateToPlaces()
        } else {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("mainActivityAction", "indoor_map")
                putExtra("placeId", placeId)
            })
        }
    }

    fun openMedia(viewForTransition: View, type: String, parentId: Int, parentName: String, mediaList: List<Media>, pageIndex: Int) {
        val intent = Intent(viewForTransition.context, MediaActivity::class.java).apply {
            putExtra("analyticsScreenType", type)
            putExtra("parentId", parentId)
            putExtra("parentName", parentName)
            // The media list is passed as a JSON string, and pageIndex selects the starting page.
            // The tapped view provides both the context and the shared element.
            putExtra("mediaList", jacksonObjectMapper().writeValueAsString(mediaList))
            putExtra("pageIndex", pageIndex)
        }
        startActivityWithTransition(viewForTransition.context, intent, viewForTransition, R.string.shared_element_media)
    }

    /**
     * providerId travels as physicianId. With a view, the transition uses the
     * shared_element_physician name; without one, a plain start is used.
     */
    fun openTorbeTec(context: Context, providerId: Int, view: View? = null, fromFavorites: Boolean? = false) {
        val intent = Intent(context, TorbeTecActivity::class.java).apply {
            putExtra("physicianId", providerId)
            putExtra("fromFavorites", fromFavorites)
        }
        startActivityWithTransition(context, intent, view, R.string.shared_element_physician)
    }

    fun openSpotParking(context: Context, placeId: Int, destPlaceId: Int? = null, routingPlaceName: String? = null, launchParking: Boolean = false) {
        context.startActivity(Intent(context, SpotParkingActivity::class.java).apply {
            putExtra("placeId", placeId)
            // destPlaceId and routingPlaceName are put only when given, so the receiver can tell
            // their absence from a value. launchParking is always set.
            destPlaceId?.let { putExtra("destPlaceId", it) }
            routingPlaceName?.let { putExtra("routingPlaceName", it) }
            putExtra("launchParking", launchParking)
        })
    }

    fun openWebView(
            context: Context,
            url: String,
            title: String,
            analyticsScreenName: String?,
            view: View? = null,
            function: ((Boolean) -> Unit)? = null,
            interceptClicks: Boolean
    ) {
        val uri = Uri.parse(url)
        // http(s) links, as judged by isHttpUri, go to a custom tab, and title,
        // analyticsScreenName, view and interceptClicks are then not used. Other URIs load in
        // WebViewActivity.
        if (uri.isHttpUri()) {
            openCustomTab(context, url, function)
        } else {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("toolbarTitle", title)
                putExtra("analyticsScreenName", analyticsScreenName)
                putExtra("interceptClicks", interceptClicks)
            }

            // Inside WebViewActivity, the current screen takes the new extras and reloads instead
            // of stacking another web view.
            if (context is WebViewActivity) {
                context.readIntentExtras(intent)
                context.loadUrl()
            } else {
                startActivityWithTransition(context, intent, view, R.string.shared_element_web_view)
            }
            // Success is reported once the start or reload is requested, without waiting for the
            // page to load.
            function?.invoke(true)
        }
    }

    /**
     * The web view gets no analytics screen name, no transition view, and does not intercept
     * clicks.
     */
    fun openUrlInWebView(context: Context, url: String, title: String, function: ((Boolean) -> Unit)?) {
        openWebView(context, url, title, null, interceptClicks = false, function = function)
    }

    /**
     * A null title resource becomes an empty toolbar title. No callback is passed.
     */
    fun openUrl(context: Context, url: String, @StringRes toolbarTitle: Int? = null, interceptClicks: Boolean) {
        openWebView(context, url, toolbarTitle?.let { context.getString(it) } ?: "", null, interceptClicks = interceptClicks)
    }

    /** Open [url] (none: nothing to open) in the web view, not intercepting clicks. */
    fun openUrl(context: Context, url: String?) {
        url?.let { openUrl(context, it, interceptClicks = false) }
    }

    /**
     * The number is appended after tel: as given. dialUri handles the case where no dialer exists.
     */
    fun dialNumber(context: Context, phoneNumber: String) {
        val uri = Uri.parse("tel:$phoneNumber")
        dialUri(context, uri)
    }

    /**
     * Open care card [card] from [viewForTransition] centered on [latLng] with an optional [zoom];
     * [selectMarker] tells whether the card's marker is selected.
     */
    fun openCareCardOnMap(viewForTransition: View, card: CareCard, selectMarker: Boolean, latLng: LatLng, zoom: Float?) {
        openCareCard(viewForTransition, card = card, selectMarker = selectMarker, latLng = latLng, zoom = zoom)
    }

    /**
     * Open care card [card] from [viewForTransition] on the card group with the [careGroupId] reference.
     */
    fun openCareCardWithGroup(viewForTransition: View, card: CareCard, careGroupId: Int?) {
        openCareCard(view = viewForTransition, card = card, selectMarker = true, careGroupId = careGroupId)
    }

    private fun openCareCard(
            view: View,
            card: CareCard,
            selectMarker: Boolean,
            latLng: LatLng? = null,
            zoom: Float? = null,
            careGroupId: Int? = null
    ) {
        // cardId, cardType and selectMarker are always set. Latitude, longitude, zoom and
        // careGroupId are added only when given, so the map and group variants each add just their
        // own extras.
        val intent = Intent(view.context, CareActivity::class.java).apply {
            putExtra("cardId", card.id)
            putExtra("cardType", card.type)
            putExtra("selectMarker", selectMarker)
            if (latLng != null) {
                putExtra("latitude", latLng.latitude)
                putExtra("longitude", latLng.longitude)
            }
            if (zoom != null) {
                putExtra("zoom", zoom)
            }
            if (careGroupId != null) {
                putExtra("careGroupId", careGroupId)
            }
        }
        startActivityWithTransition(view.context, intent, view, R.string.shared_element_care)
    }

    /**
     * Every routing extra comes from routingDetail through safe calls, so without a routingDetail
     * each of them is null. returnToDashboard carries isLaunchedFromDashboard.
     */
    fun openNorbeVik(activity: Activity, placeId: Int?, routingDetail: ParkingRouteDetail? = null, isLaunchedFromDashboard: Boolean = false) {
        activity.startActivity(Intent(activity, NorbeVikActivity::class.java).apply {
            putExtra("placeId", placeId)
            putExtra("returnToDashboard", isLaunchedFromDashboard)
            putExtra("navParkingLocation", routingDetail?.savedParking)
            putExtra("continueToOutdoorNav", routingDetail?.shouldContinueToNextSite)
            putExtra("destPlaceId", routingDetail?.destinationPlaceId)
            putExtra("routingPlaceName", routingDetail?.destinationName)
            putExtra("routingLatitude", routingDetail?.destLatLng?.latitude)
            putExtra("routingLongitude", routingDetail?.destLatLng?.longitude)
        })

        // Called right after startActivity, so the new screen slides in with pull_in_up while the
        // current one has no exit animation.
        activity.overridePendingTransition(R.anim.pull_in_up, 0)
    }

    /**
     * Open the route preview activity using [context], when routing is available, towards the
     * [placeId] (named [destination]), the [practiceLocation] or the [destLatLng].
     */
    fun openRoutePreview(
        context: Context,
        destination: String? = null,
        placeId: Int? = null,
        practiceLocation: PracticeLocation? = null,
        destLatLng: LatLng? = null
    ) {
        // When canRoute is false for this context, nothing starts and nothing is tracked; callers
        // get no signal.
        if (context.canRoute()) {
            context.startActivity(Intent(context, RoutePreviewActivity::class.java).apply {
                putExtra("placeId", placeId)
                putExtra("practiceLocation", practiceLocation?.id)
                putExtra("latitude", destLatLng?.latitude)
                putExtra("longitude", destLatLng?.longitude)
                putExtra("routingPlaceName", destination)
            })
            // placeId takes precedence for analytics: LetsGoPlace when it is set, otherwise
            // LetsGoLocation for a practice location. A destination given only by coordinates is
            // tracked by neither. The practice location itself is passed by id, not as an object.
            if (placeId != null) {
                AnalyticsManager.tracker.track("LetsGoPlace", mapOf("destinationId" to placeId, "destinationName" to (destination ?: "")))
            } else if (practiceLocation != null) {
                AnalyticsManager.tracker.track("LetsGoLocation", mapOf("destinationName" to practiceLocation.name,
                    "destinationLat" to practiceLocation.displayCoordinates.latitude,
                    "destinationLon" to practiceLocation.displayCoordinates.longitude))
            }
        }
    }

    fun openPlaceDetail(context: Context, placeId: Int, searchQuery: String? = null, expandPanel: Boolean? = null, startNavigation: Boolean = false) {
        // Without a search query, placeSearchOrchestrator.reset(true) runs before the detail
        // opens. A non-null query skips the reset and is passed along with the place.
        if (searchQuery == null) {
            placeSearchOrchestrator.reset(true)
        }
        val baseActivity = context.findActivity()
        if (baseActivity is MainActivity) {
            baseActivity.openPlaceDetail(searchQuery, placeId, expandPanel, startNavigation)
        } else {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("mainActivityAction", "place_detail")
                putExtra("searchQuery", searchQuery)
                putExtra("placeId", placeId)
                // expandPanel is put only when non-null, leaving the receiver's default otherwise.
                // startNavigation is always set.
                expandPanel?.let {
                    putExtra("expandPanel", it)
                }
                putExtra("startNavigation", startNavigation)
            })
        }
    }

}
