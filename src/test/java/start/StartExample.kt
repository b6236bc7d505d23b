package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.quickstart.QuickStartFragment
import com.jhu.findmyway2.R
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.startup.StartupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartExample`; the build leaves it out of the
 * test run): the stand-in server on this machine, the manifest's launcher, the first-run quick
 * start as a user goes through it, then what the main screen shows, printed and saved as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val server = AppStart.server()
        try {
            val startup = AppStart.open(AppStart.launcherIntent(), StartupActivity::class.java).get()
            val quickStart = AppStart.waitFor("quick start") {
                startup.supportFragmentManager.findFragmentById(R.id.quickStartContainer) as? QuickStartFragment
            }
            val next = quickStart.requireView().findViewById<Button>(R.id.quickStartNextButton)
            repeat(3) { next.performClick(); AppStart.idle() }
            AppStart.allowPermissions(startup)
            val main = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()
            repeat(20) { AppStart.idle() }
            val root = main.window.decorView
            println("Main screen:")
            printTexts(root)
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/main-screen.png")
        } finally {
            server.stop()
            AppStart.reset()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
