/*
 * Builds a WordScoreAdapter over one GZMDebugResult, then creates and binds its only row under
 * Robolectric. It checks each text view, expecting whole-number floats such as 10f to be shown
 * without a trailing ".0".
 */
package app.search.debug

import android.widget.FrameLayout
import com.prinelio.search.GZMDebugResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WordScoreAdapterTest {

    @Test
    fun cellIsInflatedThroughItsBindingAndShowsTrimmedScores() {
        val adapter = WordScoreAdapter(listOf(GZMDebugResult("cardiology", "specialty", 0.5f, 0.125f, 10f, 1f, 0f)))
        // Serves as the parent the row is inflated against in onCreateViewHolder.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("cardiology", holder.wordView.text.toString())
        assertEquals("specialty", holder.tagView.text.toString())
        assertEquals("0.5", holder.rankView.text.toString())
        assertEquals("0.125", holder.diceCoeffView.text.toString())
        assertEquals("10", holder.startsWithBoostView.text.toString())
        assertEquals("0", holder.onSiteBoostView.text.toString())
    }
}
