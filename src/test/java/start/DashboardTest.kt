package start

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.care.CareActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.startup.StartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** The dashboard tab: the data's cards, the banner, wait times and nearby care from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class DashboardTest {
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

    /** The web page the app opened last (in a custom tab), as the path it asks the server for. */
    private fun openedPage(): String = AppStart.waitFor("a web page") {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .lastOrNull { it.action == Intent.ACTION_VIEW }?.data?.let { it.path + (it.query?.let { q -> "?$q" } ?: "") }
    }

    @Test
    fun cardsOfTheDataAndTheirActions() {
        val main = AppStart.mainScreen()
        val screen = main.window.decorView
        AppStart.shows(screen, "Emergency wait times")
        AppStart.shows(screen, "Find care")
        AppStart.shows(screen, "Your health record")
        AppStart.shows(screen, "Messages") // the health record's quick links
        // The welcome card's action (gozio://open/places) goes through the deep-link handler to the places tab.
        AppStart.tap(screen, "Find your way around campus")
        assertEquals(1, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun dismissedCardStaysAwayAfterARestart() {
        val main = AppStart.mainScreenController()
        val screen = main.get().window.decorView
        val card = AppStart.shows(screen, "Find your way around campus")
        var view: View = card
        while (view.findViewById<View>(R.id.closeButton)?.isShown != true) view = view.parent as View
        view.findViewById<View>(R.id.closeButton).performClick()
        AppStart.waitFor("the card gone") { (AppStart.findText(screen, "Find your way around campus") == null).takeIf { it } }
        main.pause().stop().destroy()
        val again = AppStart.open(AppStart.launcherIntent(), StartupActivity::class.java)
        val next = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get().window.decorView
        AppStart.shows(next, "Emergency wait times")
        assertEquals(null, AppStart.findText(next, "Find your way around campus"))
        again.pause().stop().destroy()
    }

    /** The care screen the app opened last, with the card it shows. */
    private fun openedCareCard(): Intent = AppStart.started(CareActivity::class.java)

    @Test
    fun careCardGroupOpensTheCareScreen() {
        val screen = AppStart.mainScreen().window.decorView
        AppStart.tap(screen, "Pharmacy")
        val care = openedCareCard()
        assertEquals("find-care", care.getStringExtra("cardId"))
        assertEquals(2, care.getIntExtra("careGroupId", 0))
    }

    @Test
    fun careMapCardOpensCareNearYou() {
        val screen = AppStart.mainScreen().window.decorView
        AppStart.tap(screen, "See more")
        assertEquals("care-near-you", openedCareCard().getStringExtra("cardId"))
    }

    @Test
    fun bannerFromTheServerOpensItsLink() {
        val screen = AppStart.mainScreen().window.decorView
        AppStart.shows(screen, "Visitor hours")
        AppStart.tap(screen, "Learn more")
        assertEquals("/visitors", openedPage())
    }

    @Test
    fun waitTimeCardShowsTheFeedAndSavesASpot() {
        val screen = AppStart.mainScreen().window.decorView
        AppStart.shows(screen, "25") // the feed's minutes for the emergency department
        AppStart.tap(screen, "Save my spot")
        assertEquals("/prod/savemyspot", openedPage())
    }

    @Test
    fun nearbyCareCardListsLocationsAndBooks() {
        val screen = AppStart.mainScreen().window.decorView
        AppStart.tap(screen, "Campus Quick Care")
        // The booking link carries where in the app it was opened (the home card, quick care).
        assertEquals("/book/21?utm_medium=Homequick", openedPage().substringAfter(":8080"))
    }

    /** The dashboard after publish 320 of the data, which the app must take at once, with [changes] to its cards. */
    private fun dashboardWith(vararg changes: String): View {
        val main = AppStart.mainScreenController()
        server.put("publishes.json", """{"channels": [{"id": "62ddee3fda7402ffd7b954c1", "name": "Mobile Live Channel", "live": true, "published": [
            {"clientType": "mobile", "dataSpecVersion": 8, "publishVersion": 320, "minPublishVersion": 320,
             "changes": {"dashboard.json": [${changes.joinToString()}]}}]}]}""")
        main.pause().stop().restart().resume()
        AppStart.waitFor("the restart", step = java.time.Duration.ofSeconds(1)) {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.takeIf { it.component?.className == StartupActivity::class.java.name }
        }
        main.pause().stop().destroy()
        AppStart.open(AppStart.started(StartupActivity::class.java), StartupActivity::class.java)
        return AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get().window.decorView
    }

    /** A change that gives the data's card [id] (of [type]) a visibility rule and a date range. */
    private fun card(id: String, type: String, rule: String? = null, start: String? = null, end: String? = null): String {
        val fields = "\"id\": \"$id\",\n    \"type\": \"$type\",\n    \"visibility_rule\": null,\n    \"start_time\": null,\n    \"end_time\": null"
        val json = com.fasterxml.jackson.databind.ObjectMapper()
        val given = "\"id\": \"$id\", \"type\": \"$type\", \"visibility_rule\": ${json.writeValueAsString(rule)}, " +
            "\"start_time\": ${json.writeValueAsString(start)}, \"end_time\": ${json.writeValueAsString(end)}"
        return "[${json.writeValueAsString(fields)}, ${json.writeValueAsString(given)}]"
    }

    @Test
    fun cardShowsOnlyWithinItsDates() {
        val screen = dashboardWith(
            card("welcome", "link_card", start = "2020-01-01", end = "2020-12-31T23:59:59"),
            card("patient-portal", "ehr_card", start = "2020-01-01", end = "2099-12-31"),
        )
        AppStart.shows(screen, "Your health record")
        assertEquals(null, AppStart.findText(screen, "Find your way around campus"))
    }

    @Test
    fun cardShowsOnlyWhereItsRuleHolds() {
        // The rules (JsonLogic) read the app's data: its platform and version (2.0.1).
        val screen = dashboardWith(
            card("welcome", "link_card", rule = """{"and": [{"==": [{"var": "os"}, "Android"]}, {">=": [{"var": "app_version.major"}, 2]}]}"""),
            card("find-care", "care_card", rule = """{"==": [{"var": "os"}, "iOS"]}"""),
        )
        AppStart.shows(screen, "Find your way around campus")
        assertEquals(null, AppStart.findText(screen, "Find care"))
    }

    @Test
    fun pollingLoopsRestartWithADataReload() {
        val main = AppStart.mainScreenController()
        val screen = main.get().window.decorView
        AppStart.shows(screen, "Visitor hours")
        server.put("banner.json", """{"id": "parking", "formats": [{"type": "simple", "title": "Garage closed", "subtitle": "Use the east lot."}]}""")
        // Data the app must take at once (its 319 is below the minimum): the reload stops the
        // polling loops and starts them again, and they ask for the banner at once.
        server.put("publishes.json", """{"channels": [{"id": "62ddee3fda7402ffd7b954c1", "name": "Mobile Live Channel", "live": true, "published": [
            {"clientType": "mobile", "dataSpecVersion": 8, "publishVersion": 320, "minPublishVersion": 320}]}]}""")
        main.pause().stop().restart().resume()
        // The app restarts into the new data from its launcher, with the loops polling again.
        AppStart.waitFor("the restart", step = java.time.Duration.ofSeconds(1)) {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.takeIf { it.component?.className == StartupActivity::class.java.name }
        }
        main.pause().stop().destroy()
        AppStart.open(AppStart.started(StartupActivity::class.java), StartupActivity::class.java)
        val reloaded = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()
        AppStart.shows(reloaded.window.decorView, "Garage closed")
    }
}
