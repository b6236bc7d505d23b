package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.startup.DeepLinkActivity
import com.prinelio.client.ui.startup.StartupActivity
import androidx.work.impl.WorkManagerImpl
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/**
 * Test helper: the program's start as Robolectric runs it. The stand-in server on this machine
 * (the `gozio.server` setting points the app at it), the launcher activity from the manifest, and
 * waits on the main looper for the work the app does off it.
 */
object AppStart {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun server(): StandInServer = StandInServer.start(8080).also { System.setProperty("gozio.server", it.baseUrl()) }

    /**
     * What outlives each test's application in static fields: EventBus's default bus, the
     * analytics clients Segment counts so that no two share a key, and WorkManager's instance.
     */
    fun reset() {
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val segment = Class.forName("com.segment.analytics.Analytics")
        (segment.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        segment.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A returning user's start (the quick start seen before): the launcher, then the main screen
     * that the app opens, launched from the intent it started; the finished launcher screen goes
     * away as Android ends it.
     */
    fun mainScreenController(): ActivityController<MainActivity> {
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit().putBoolean("showQuickStart", false).commit()
        val startup = open(launcherIntent(), StartupActivity::class.java)
        val main = open(started(MainActivity::class.java), MainActivity::class.java)
        startup.pause().stop().destroy()
        return main
    }

    fun mainScreen(): MainActivity = mainScreenController().get()

    fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * Runs the main looper until [check] gives a value (background work in between); its clock
     * moves on with each round, so the app's delays on the main thread come due.
     */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 30_000, step: Duration = Duration.ofMillis(50), check: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            check()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** Waits until the app starts [cls], passing over the other intents it started before. */
    fun started(cls: Class<out Activity>): Intent = waitFor(cls.simpleName) {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == cls.name }
    }

    /** The user allows what [activity] last asked for. */
    fun allowPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
    }

    /** The device stands at [lat], [lon], with location and Bluetooth on and allowed (indoor positioning asks for them). */
    fun deviceAt(lat: Double, lon: Double) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        context.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter.enable()
        val locations = context.getSystemService(android.location.LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
            // Its age counts against the request interval: a fix without one is dropped after the first.
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Lets queued main-looper work and a little background work run. */
    fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The shown view under [root] whose text is [text], as a user finds it on the screen. */
    fun findText(root: View, text: String, match: (String) -> Boolean = { it == text }): View? = when {
        !root.isShown -> null
        root is TextView && match(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text, match) }
        else -> null
    }

    /** Taps the row or button that shows [text] (the nearest clickable view around it). */
    fun tap(root: View, text: String) {
        var view: View? = waitFor(text) { findText(root, text) }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /** Waits for [text] on [screen]; on a timeout the failure lists what the screen shows. */
    fun shows(screen: View, text: String): View = try {
        waitFor(text) { findText(screen, text) }
    } catch (e: AssertionError) {
        throw AssertionError("$text not among ${texts(screen)}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens [link] as another app does, through the manifest's link screen. */
    fun openLink(link: String) = open(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setClass(context, DeepLinkActivity::class.java),
        DeepLinkActivity::class.java
    )

    fun <A : Activity> open(intent: Intent, cls: Class<A>): ActivityController<A> = Robolectric.buildActivity(cls, intent).setup()
}
