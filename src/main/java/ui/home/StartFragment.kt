package ui.home

import androidx.fragment.app.Fragment
import com.prinelio.client.ui.main.MainActivity
import ui.fragments.MiviTorLandingFragment
import app.navigation.TabContainerFragment
import app.navigation.BaseFragment

class StartFragment : TabContainerFragment() {

    /** Set by the host activity when it pauses: the fragment was left and resumes through queueResumeAction. */
    var N = false

    /**
     * Only one tab is supplied, so the second slot is null.
     */
    override fun createTabs(): Pair<BaseFragment, String?> =
        MiviTorLandingFragment() to null

    override fun onMainActivityReady(mainActivity: MainActivity) = with(mainActivity) {
        navigateToProviders()
    }
}
