/*
 * Checks that lines logged through Logger, once a FileDebugTree is planted in Timber, land in the
 * tree's current log file with a time stamp and a level tag. It also checks that building a second
 * tree moves that log to the previous-log file and starts an empty current one. The @After step
 * uproots every tree so none carries into later tests.
 */
package logging

import analytics.FileDebugTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FileDebugTreeTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun loggerLinesReachTheLogFileAndANewStartKeepsThemAsThePreviousLog() {
        val context = RuntimeEnvironment.getApplication()
        val tree = FileDebugTree(context)
        Timber.plant(tree)

        Logger.warn("Location Events limit = 5")
        Logger.logException(IllegalStateException("no site"))

        val lines = tree.readCurrentLogLines()
        // The line must be time of day to milliseconds, a space, the level letter in brackets and
        // the message, e.g. "12:03:45.678 [W] Location Events limit = 5".
        assertTrue(lines[0], lines[0].matches(Regex("""\d\d:\d\d:\d\d\.\d{3} \[W] Location Events limit = 5""")))
        assertTrue(lines[1], lines[1].endsWith("[E] java.lang.IllegalStateException: no site"))

        // The next start moves this run's log to the previous-log file and begins an empty one.
        Timber.uprootAll()
        val next = FileDebugTree(context)
        // An empty file reads back as one empty line, hence listOf("").
        assertEquals(listOf(""), next.readCurrentLogLines())
        // The trailing newline makes sure the whole first line moved, not just a prefix of it.
        assertTrue(next.previousLogFile.readText().startsWith(lines[0] + "\n"))
    }
}
