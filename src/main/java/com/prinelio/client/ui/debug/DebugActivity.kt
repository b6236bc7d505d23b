/*
 * Hosts the debug screens in one fragment container under a toolbar. On first creation, onCreate
 * opens the capture list when the launching intent carries a "mapSiteId" other than -1, and the
 * debug fragment otherwise. Later screens go through replaceFragment, which animates them in and
 * puts each on the back stack.
 */
package com.prinelio.client.ui.debug

import android.os.Bundle
import android.view.Menu
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import analytics.AnalyticsManager as Analytics
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityDebugBinding
import debug.ui.DebugFragment

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {

    /**
     * Takes a string resource id, not text.
     */
    fun setToolbarTitle(@StringRes titleText: Int) = binding.toolbar.setTitleText(titleText)

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides
            // the opposite way.
            setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right)
            replace(R.id.fragmentContainer, fragment)
            // Each pushed screen is an unnamed back stack entry, so back pops just that screen.
            addToBackStack(null)
        }.commit()
    }

    /**
     * Set in onCreate, so touching the toolbar or menu before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.apply {
            showUpButton()
            setTitleText(R.string.debug_settings)
        }
        // After recreation the fragment manager restores the container's fragment, so a new start
        // fragment is added only on first creation.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val intent = this.intent
            // A missing intent, extras or key means "no site"
            val mapSiteId = intent?.extras?.getInt("mapSiteId", -1) ?: -1
            val fragment = if (mapSiteId != -1) {
                // The whole extras bundle becomes the fragment's arguments, so the site id arrives
                // under the same key.
                PcapListFragment().apply { arguments = intent?.extras }
            } else {
                DebugFragment()
            }
            // This first transaction is not on the back stack, so back from the start screen
            // finishes the activity.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens.
        Analytics.trackScreen("Debug")
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.tintMenuIcons(menu)
        return super.onPrepareOptionsMenu(menu)
    }


}
