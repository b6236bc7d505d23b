/*
 * Attaches AnchorSheetBehavior to the search results panel inside a CoordinatorLayout of a
 * Material-themed activity, binds it with bindBottomSheet, and moves it through its resting,
 * expanded and re-anchored positions. After each change, settle lets two seconds of main-looper
 * time pass so the sheet finishes moving before the panel's top is checked.
 */
package com.prinelio.client.ui.widget.scroll

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.sheet.bindBottomSheet
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The search results panel bound as an anchored sheet (BottomSheetBinder): it rests half expanded,
 * settles to expanded when asked and reports the states, and a tap brings it back to the anchor.
 */
@RunWith(RobolectricTestRunner::class)
class AnchorSheetBehaviorTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        // Set before any view is built, so the panel inflates with Material theme attributes.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun panelRestsAtTheAnchorExpandsAndComesBackOnTap() {
        val parent = CoordinatorLayout(activity)
        val panel = ViewSearchResultsPanelBinding.inflate(activity.layoutInflater, parent, false)
        val behavior = AnchorSheetBehavior<View>(activity, null)
        parent.addView(panel.root, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT).apply { this.behavior = behavior })
        activity.setContentView(parent)
        val states = mutableListOf<Int>()
        // Every reported state is appended to states, so the list records the order of changes.
        panel.bindBottomSheet({ states += it }, null)

        settle()
        val height = parent.height
        assertTrue(height > 0)
        // The anchor sits at half the height, rounded toward the bottom edge: a height of 1001
        // gives 1001 - 500 = 501.
        val anchorTop = height - height / 2
        assertEquals(6, behavior.state)
        assertEquals(anchorTop, panel.root.top)

        behavior.state = 3
        settle()
        assertEquals(3, behavior.state)
        assertEquals(0, panel.root.top)
        // Only two states are expected since binding, both from the move to expanded.
        assertEquals(listOf(2, 3), states)

        panel.root.performClick()
        settle()
        assertEquals(6, behavior.state)
        assertEquals(anchorTop, panel.root.top)

        // A half-expanded height of 100 puts the top 100 pixels above the bottom edge.
        behavior.setHalfExpandedHeight(100)
        settle()
        assertEquals(height - 100, panel.root.top)
        assertEquals(100, behavior.halfExpandedOffset)
    }
}
