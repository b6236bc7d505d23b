/*
 * Shows a list of media items in a fullscreen pager with a page counter and reports page views to
 * analytics. onCreate reads the intent extras (screen type, parent id, a JSON media list, start
 * page, parent name) into a shared analytics map and the media list. It then sets the first page
 * and wires the pager. setCurrentPage updates the counter and sends one event per page change. The
 * tab bar is shown on resume and hidden on back.
 */
package com.prinelio.client.ui.media

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.db.brand.Media
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import app.tabs.TabBarUtils
import app.view.ActivityMediaBinding
import analytics.AnalyticsManager
import layout.InsetsPaddingListener as InsetsListener
import layout.LayoutUtils
import ui.media.MediaPagerAdapter
import logging.Logger

@AndroidEntryPoint
class MediaActivity : Hilt_MediaActivity() {
    companion object {
        /**
         * Used only when the intent has no extras at all; a missing pageIndex key already reads as
         * 0.
         */
        private const val DEFAULT_PAGE_INDEX = 0
    }

    private lateinit var binding: ActivityMediaBinding
    private lateinit var media: List<Media>
    /**
     * Sent with every page event; its pageIndex entry also records the last reported page.
     */
    private val analyticsParams: MutableMap<String, Any> = mutableMapOf()

    private fun setCurrentPage(currentPage: Int) {
        // Skips repeats, so a page already reported, such as the start page selected again by the
        // pager, sends no second event.
        if (analyticsParams["pageIndex"] != currentPage) {
            analyticsParams["pageIndex"] = currentPage
            // The counter is 1-based: page 0 of 3 items shows 1 and 3.
            binding.pageCounter.text = getString(
                R.string.page_number_of_total,
                currentPage + 1,
                media.size
            )

            AnalyticsManager.sendEventWithContext(
                "FullscreenMediaModal",
                analyticsParams
            )
        }
    }

    override fun onBackPressed() {
        // Hides the tab bar before the activity finishes.
        TabBarUtils.hide(binding.root)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransition(
            R.string.shared_element_media
        )
        super.onCreate(savedInstanceState)
        binding =
            ActivityMediaBinding.inflate(
                layoutInflater
            ).also {
                setContentView(it.root)
                LayoutUtils.setInsetsListener(it.root, InsetsListener(false, it.root))
            }
        intent.extras?.run {
            getString("analyticsScreenType")?.let {
                analyticsParams["type"] = it
            }
            // Checked first because getInt returns 0 for a missing key, which would record a false
            // id.
            if (containsKey("parentId")) {
                analyticsParams["id"] = getInt("parentId")
            }
        }
        // Any parse error is logged and leaves an empty list, so the pager still builds.
        media = intent.extras?.getString("mediaList")?.let {
            try {
                jacksonObjectMapper().readValue(
                    it,
                    Array<Media>::class.java
                ).toList()
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } ?: emptyList()
        analyticsParams["totalPages"] = media.size

        val pageIndex = intent.extras?.getInt("pageIndex") ?: DEFAULT_PAGE_INDEX
        // Runs after media is assigned because the counter reads media.size.
        setCurrentPage(pageIndex)

        binding.mediaPager.run {
            (intent.extras?.getString(
                "parentName"
            ) ?: "").let { parentName ->
                if (media.size <=
                    1
                ) {
                    // With zero or one item, swiping is turned off.
                    isUserInputEnabled = false
                }
                adapter = MediaPagerAdapter(
                    parentName,
                    media
                )
            }
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setCurrentPage(position)
                }
            })
            // Jumps straight to the requested page without a scroll animation.
            setCurrentItem(pageIndex, false)
        }

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the screen closes.
        AnalyticsManager.trackClosingEvent("FullscreenMediaModal")
    }

    override fun onResume() {
        super.onResume()
        // Restores the tab bar that onBackPressed hides.
        TabBarUtils.show(binding.root)
    }
}
