/*
 * Shows the About screen by inflating the layout, wiring each row to a click handler and rendering
 * two LiveData streams from AboutViewModel. The content stream fills the app version, database
 * name and data version once they are loaded. The status stream arrives every 100 ms and switches
 * between a progress bar with elapsed time and a relative last-download message. Each row handler
 * builds a fresh listener and passes it the tapped row. The view model also emits navigation
 * events, which an observer bound to this activity handles.
 */
package com.prinelio.client.ui.about

import analytics.AnalyticsManager as AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jhu.findmyway2.R
import app.view.ActivityAboutBinding
import android.content.res.Resources
import android.text.format.DateUtils
import app.clicklisteners.ClickDispatchListener
import app.clicklisteners.ClickRouteListener
import app.clicklisteners.ScreenClickListener
import app.observers.ClickDispatcher
import app.observers.ClickDispatcher2
import app.observers.ClickRouter
import app.navigation.ActivityObserver as ActivityNavigationObserver
import layout.LayoutUtils

class AboutActivity : Hilt_AboutActivity() {

    internal val viewModel: AboutViewModel by viewModels()

    internal lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData observers tied to this lifecycle receive values only while the activity is at
        // least started, and are removed when it is destroyed.
        viewModel.navigationEvents.observe(this, ActivityNavigationObserver(this, 0))

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LayoutUtils.applyPadding(binding.aboutScrollView)
        LayoutUtils.applyPadding(binding.downloadProgress)
        LayoutUtils.applyPadding(binding.dataDownloadStatus, vertical = R.dimen.data_download_status_padding)

        binding.appBar.applyToolbarColors()
        binding.appBar.setupToolbar(getString(R.string.about), false)

        // Matches the 0 to 100 percent the view model computes by rounding the repository's
        // download fraction times 100.
        binding.downloadProgress.max = 100

        // Set up click callbacks
        binding.endUserAgreementRow.setOnClickListener { showEndUserAgreement() }
        binding.privacyPolicyRow.setOnClickListener { showPrivacyPolicy() }
        binding.legalNotesRow.setOnClickListener { showLegalNotes() }
        binding.poweredByGozioRow.setOnClickListener { showPoweredBy() }
        binding.dataVersionRow.setOnClickListener { onDataVersionClicked() }
        binding.dataDownloadStatus.setOnClickListener { onDataDownloadStatusClicked() }

        // Observe
        viewModel.aboutContent.observe(this) { content ->
            binding.run {
                content.about.run {
                    // The database name is the last path segment with a trailing ".sqlite"
                    // removed, so ".../databases/app.sqlite" gives "app". A name without that
                    // suffix is shown unchanged.
                    versionText.text = String.format(versionString, appVersionDisplay, dbPath.substringAfterLast("/").removeSuffix(".sqlite"))
                    dataVersionText.text = String.format(dataVersionString, content.dataVersion)
                }
            }
        }

        viewModel.dataStatus.observe(this) { dataStatus ->
            binding.run {
                // Any value below 100 counts as a download in progress. At 100 or more the bar is
                // hidden and the last-download message is shown instead.
                if (dataStatus.downloadProgressPercent < 100) {
                    downloadProgress.progress = dataStatus.downloadProgressPercent
                    downloadProgress.visibility = View.VISIBLE
                    // Elapsed time since the last recorded download, split into whole minutes and
                    // leftover seconds: 125000 ms gives 2 minutes and 5 seconds.
                    val elapsedTimeMs = System.currentTimeMillis() - dataStatus.lastDownloadMillis
                    val minutes = elapsedTimeMs / 1000 / 60
                    val seconds = elapsedTimeMs / 1000 - (minutes * 60)
                    binding.dataDownloadStatus.text = String.format(getString(R.string.last_n_minute_message, minutes, seconds))
                } else {
                    downloadProgress.visibility = View.GONE
                    val lastDownload = dataStatus.lastDownloadMillis
                    // Zero is the stored default when no download was ever recorded, so a prompt
                    // replaces the relative time.
                    val clause = if (lastDownload == 0L) getString(R.string.download_now)
                    else {
                        // Relative time is computed against the current clock at minute
                        // resolution, so it refreshes with each 100 ms status update.
                        dataStatus.lastDownloadMillis.toRelativeTime(resources)
                    }
                    binding.dataDownloadStatus.text = String.format(getString(R.string.data_download_status), clause)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another screen view.
        AnalyticsTracker.trackScreen("About")
    }

    /** "Version %1$s (%2$s)": the installed version name and the database name. */
    private val versionString: String get() = getString(R.string.about_version)

    private val dataVersionString: String get() = getString(R.string.about_data_version)

    /**
     * versionName can be null, in which case the version shows as an empty string.
     */
    private val appVersionDisplay: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    /** The app database file ("gozio-db", see AppComponent). */
    private val dbPath: String get() = getDatabasePath("gozio-db").path

    // The row handlers: the click listeners hold their bodies.
    private fun showEndUserAgreement() = ClickRouteListener(this, 1).onClick(binding.endUserAgreementRow)

    /**
     * Each handler creates a new listener on every tap and forwards the row view that was tapped,
     * so no listener state carries over between taps.
     */
    private fun showPrivacyPolicy() = ClickRouter(this, 0).onClick(binding.privacyPolicyRow)

    private fun showLegalNotes() = ClickDispatcher2(this, 0).onClick(binding.legalNotesRow)

    private fun showPoweredBy() = ClickDispatcher(this, 0).onClick(binding.poweredByGozioRow)

    private fun onDataVersionClicked() =
        ScreenClickListener(this, ScreenClickListener.ABOUT_ACTIVITY).onClick(binding.dataVersionRow)

    private fun onDataDownloadStatusClicked() = ClickDispatchListener(this, 1).onClick(binding.dataDownloadStatus)

    /** How long ago this time (epoch ms) was, e.g. "5 minutes ago". */
    private fun Long.toRelativeTime(resources: Resources): CharSequence =
        DateUtils.getRelativeTimeSpanString(this, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
