package ui.home

import androidx.fragment.app.Fragment
import com.prinelio.client.ui.main.MainActivity
import ui.fragments.MiviTorLandingFragment
import app.navigation.TabContainerFragment

class StartFragment : TabContainerFragment() {

    /**
     * Only one tab is supplied, so the second slot is null.
     */
    override fun createTabs(): Pair<Fragment, Nothing?> =
        MiviTorLandingFragment() to null

    override fun MainActivity.onMainActivityReady() {
        navigateToProviders()
    }
}
