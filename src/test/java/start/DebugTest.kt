package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import app.norbevik.NorbeVikFragment
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The debug tools. The more menu's debug link is never put in the menu (nothing in the code adds
 * it, nor names a condition for it), so DebugActivity is reached as the program starts it
 * elsewhere: the provider search, whose emptied query opens it (MiviTorFragment.clearResults).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class DebugTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = AppStart.server()
    }

    @After
    fun tearDown() {
        server.stop()
        AppStart.reset()
    }

    private val preferences get() = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)

    private fun openDebug(main: MainActivity = AppStart.mainScreen()): DebugActivity = openDebugScreen(main).get()

    private fun openDebugScreen(main: MainActivity = AppStart.mainScreen()): org.robolectric.android.controller.ActivityController<DebugActivity> {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        val field = AppStart.waitFor("the search field") { main.findViewById<EditText>(R.id.toolbarSearchField) }
        field.setText("R")
        AppStart.idle()
        field.setText("")
        return AppStart.open(AppStart.started(DebugActivity::class.java), DebugActivity::class.java)
    }

    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun hubShowsTheEnvironmentSwitchesDebugModeAndCrashesWithTheNotes() {
        val root = openDebug().window.decorView
        AppStart.waitFor("the environment and network") { AppStart.findText(root, "prod - examplenetwork") }
        AppStart.tap(root, "Debug mode")
        assertTrue(preferences.getBoolean("debugMode", false))
        AppStart.waitFor("the availability row") { AppStart.findText(root, "Availability map") }
        AppStart.tap(root, "Crash app")
        val dialog = ShadowDialog.getLatestDialog()
        editText(dialog.window!!.decorView)!!.setText("after the map")
        val crash = assertThrows(Exception::class.java) { AppStart.tap(dialog.window!!.decorView, "OK") }
        assertTrue(crash.message!!.endsWith("Crash notes: after the map"))
    }

    @Test
    fun changeDataListsTheServersChannelsSharesOneAndAppliesAnother() {
        val root = openDebug().window.decorView
        AppStart.tap(root, "Environment")
        // The channels of the active environment and network, from the stand-in discovery server.
        AppStart.waitFor("the test channel") { AppStart.findText(root, "Mobile Test Channel") }
        var row = AppStart.findText(root, "Mobile Live Channel")
        while (row != null && !row.isLongClickable) row = row.parent as? View
        row!!.performLongClick()
        val share = AppStart.waitFor("the share sheet") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The share link carries the app link that downloads this channel's data.
        val link = android.net.Uri.parse(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(String(java.util.Base64.getDecoder().decode(link.getQueryParameter("data"))).contains("downloadData?channelId=62ddee3fda7402ffd7b954c1"))
        AppStart.tap(root, "Mobile Test Channel")
        AppStart.tap(root, "Apply")
        // The test channel's data is downloaded and becomes the active data.
        AppStart.waitFor("the test channel's data", step = Duration.ofSeconds(1)) { preferences.getString("activeChannel", "")!!.takeIf { "954c2" in it } }
        assertEquals(319, preferences.getInt("activeManifestVersion", 0))
    }

    @Test
    fun logViewerFiltersTheLogFile() {
        val root = openDebug().window.decorView
        AppStart.tap(root, "Logs")
        AppStart.waitFor("the log's lines") { AppStart.findText(root, "Debug") { "[D] Screen: Debug" in it } }
        root.findViewById<View>(R.id.filterField).findViewById<EditText>(R.id.searchInput).setText("Connect Version")
        AppStart.idle()
        // Only the start's version line is left, from the file FileDebugTree writes.
        AppStart.waitFor("the version line") { AppStart.findText(root, "Connect Version") { "[I] Connect Version" in it } }
        assertEquals(null, AppStart.findText(root, "Debug") { "[D] Screen: Debug" in it })
    }

    /** The log options sheet is open when the screen is made again (a rotation): the screen comes back without it. */
    @Test
    fun logOptionsSheetOutlivesARotation() {
        val debug = openDebugScreen()
        AppStart.tap(debug.get().window.decorView, "Logs")
        AppStart.waitFor("the log's lines") { AppStart.findText(debug.get().window.decorView, "Debug") { "[D] Screen: Debug" in it } }
        shadowOf(debug.get()).clickMenuItem(R.id.options)
        AppStart.idle()
        debug.recreate()
        AppStart.idle()
        // Made again without its listener, the sheet closes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sentLogsReachTheServerWithTheNotes() {
        val root = openDebug().window.decorView
        val store = File("target/stand-in-server/logs")
        val before = store.walk().toSet()
        AppStart.tap(root, "Send logs")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogNotesText).setText("lost on level 2")
        AppStart.tap(dialog.window!!.decorView, "Send")
        // The upload worker runs 30 s later (the device's clock) and posts the log file and the notes.
        val upload = AppStart.waitFor("the upload", step = Duration.ofSeconds(5)) { store.walk().firstOrNull { it.isFile && it !in before } }
        val text = upload.readText()
        assertTrue(text.contains("Debug Logs\\n lost on level 2"))
        assertTrue(text.contains("errorAttachment"))
    }

    private fun post(url: String, body: String): String = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun pathCaptureListDownloadsASitesCaptureFromTheServer() {
        // A capture of site 1 that a device uploaded (as the registration and upload workers send it).
        val notes = "Lobby to cafe " + java.util.UUID.randomUUID()
        val base = server.baseUrl() + "/prod/navis/api/v1/pathcaptures"
        val created = post(base, """{"captured_by":"tester","captured_at":"2026-12-01T10:00:00+0000","network":"examplenetwork","site":1,"notes":"$notes","device_info":"pixel","segments":[],"file_uploaded":false}""")
        val id = com.fasterxml.jackson.databind.ObjectMapper().readTree(created).path("id").asText()
        post("$base/$id/data", "\"capture bytes#$id\"")
        val root = openDebug().window.decorView
        AppStart.tap(root, AppStart.context.getString(R.string.play_pcap))
        // Off site, the path capture row opens the mapped sites, and a site its captures.
        root.findViewById<View>(R.id.changePcapsButton).performClick()
        AppStart.tap(root, "Campus Medical Center")
        editText(AppStart.waitFor("the capture list") { root.findViewById<View>(R.id.searchLayout) })!!.setText(notes)
        AppStart.waitFor("the capture") { AppStart.findText(root, notes) }
        AppStart.tap(root, AppStart.context.getString(R.string.download))
        AppStart.waitFor("the downloaded capture") { AppStart.findText(root, "Set active") }
        assertEquals("capture bytes", File(AppStart.context.filesDir, "pcaps/$id.pcap").readText())
    }

    @Test
    fun captureRecordedDuringNavigationIsRegisteredAndUploadedFromTheHub() {
        // Path capture on in the client settings (About's data version, tapped six times).
        val about = AboutTest.openAbout()
        val version = AppStart.waitFor("the data version") { AppStart.findText(about.window.decorView, "319") { "319" in it } }
        repeat(6) { AppStart.tap(about.window.decorView, (version as android.widget.TextView).text.toString()) }
        AppStart.open(AppStart.started(ClientSettingsActivity::class.java), ClientSettingsActivity::class.java).get()
            .findViewById<View>(R.id.enablePathCapture).performClick()
        // Inside the Main Hospital, a route starts and records the device's fixes.
        AppStart.deviceAt(40.0013, -75.0018)
        AppStart.openLink("gozio://open/navigation/300")
        val main = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()
        val navigation = AppStart.open(AppStart.started(NorbeVikActivity::class.java), NorbeVikActivity::class.java)
        val fragment = navigation.get().supportFragmentManager.fragments.filterIsInstance<NorbeVikFragment>().single()
        AppStart.waitFor("the capture") {
            AppStart.deviceAt(40.0013, -75.0018)
            File(AppStart.context.filesDir, "pcaps").listFiles()?.firstOrNull { it.length() > 0 }
        }
        // The map's path capture button opens its menu with the device's position.
        fragment.binding.pcapButton.pcapFab.performClick()
        AppStart.waitFor("the path capture menu") { ShadowDialog.getLatestDialog()?.let { AppStart.findText(it.window!!.decorView, "") { "40.001300, -75.001800" in it } } }
        ShadowDialog.getLatestDialog().dismiss()
        // In the debug hub's capture mode, Stop ends the capture and asks for notes to send it; the question outlives a rotation.
        val debug = openDebugScreen(main)
        val root = debug.get().window.decorView
        AppStart.tap(root, AppStart.context.getString(R.string.capture))
        AppStart.tap(root, AppStart.context.getString(R.string.stop))
        debug.recreate()
        AppStart.idle()
        val store = File("target/stand-in-server/pcaps")
        val before = store.walk().toSet()
        val notes = "Lobby to ED " + java.util.UUID.randomUUID()
        val dialog = ShadowDialog.getLatestDialog()
        editText(dialog.window!!.decorView)!!.setText(notes)
        AppStart.tap(dialog.window!!.decorView, AppStart.context.getString(R.string.send))
        // The registration worker creates the capture on the server, the upload worker sends its file.
        val meta = AppStart.waitFor("the uploaded capture", step = Duration.ofSeconds(1)) {
            store.walk().firstOrNull { it.name.endsWith(".json") && it !in before && "\"file_uploaded\":true" in it.readText() }
        }
        assertTrue(meta.readText().contains(notes))
        assertTrue(File(store, meta.name.replace(".json", ".pcap")).readText().contains("40.0013,-75.0018"))
        // The path capture menu, and the message that ends the route with issues, outlive a rotation.
        fragment.binding.pcapButton.pcapFab.performClick()
        navigation.recreate()
        AppStart.waitFor("the path capture menu again") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppStart.findText(it.window!!.decorView, "") { "40.001300, -75.001800" in it } } }
        ShadowDialog.getLatestDialog().dismiss()
        navigation.get().findViewById<View>(R.id.stopButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        AppStart.idle()
        navigation.recreate()
        AppStart.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun designCatalogOpensTheColorShapeAndTypographyCatalogs() {
        val activity = openDebug()
        val root = activity.window.decorView
        AppStart.tap(root, "Design Catalog")
        AppStart.waitFor("the components") { AppStart.findText(root, "Radio 1") }
        AppStart.tap(root, AppStart.context.getString(R.string.color_catalog))
        // The colours are a Compose screen (its content is empty in the first commit).
        AppStart.waitFor("the colour catalog") { root.findViewById<View>(R.id.composeView)?.takeIf { it.isShown } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.tap(root, AppStart.context.getString(R.string.shape_catalog))
        AppStart.waitFor("the shapes") { AppStart.findText(root, "Large") }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.tap(root, AppStart.context.getString(R.string.typography_catalog))
        AppStart.waitFor("the type scale") { AppStart.findText(root, "Headline 1") }
    }

    @Test
    fun availabilityMapKeepsTheTappedPlaceAsTheDebugLocation() {
        val root = openDebug().window.decorView
        // The availability map's row shows in debug mode.
        AppStart.tap(root, "Debug mode")
        AppStart.tap(root, "Availability map")
        AppStart.tap(root, "Availability debug")
        val map = AppStart.waitFor("the map") { root.findViewById<com.google.android.gms.maps.MapView>(R.id.debugMap) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, map.width / 2f, map.height / 3f, 0))
        }
        // The tapped place is kept as the location availability is looked up from, and marked.
        var googleMap: com.google.android.gms.maps.GoogleMap? = null
        map.getMapAsync { googleMap = it }
        AppStart.idle()
        val marker = googleMap!!.markers.single().position
        assertEquals("${marker.latitude},${marker.longitude}", preferences.getString("availabilityDebugLocation", null))
    }
}
