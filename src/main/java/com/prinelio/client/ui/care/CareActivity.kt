/*
 * Hosts the care screen: it sets up a shared-element transition, inflates its layout and, on first
 * creation, picks the fragment from the "cardType" extra and passes it all of the intent's extras
 * as arguments.
 */
package com.prinelio.client.ui.care

import android.os.Bundle
import androidx.fragment.app.commit
import app.care.map.CareNearYouMapFragment
import app.care.ui.FindCareTabsFragment
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ActivityCareBinding
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.BaseFragment

@AndroidEntryPoint
class CareActivity : Hilt_CareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransition(R.string.shared_element_care)
        super.onCreate(savedInstanceState)
        val binding = ActivityCareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds a fragment only when the container doesn't already hold a BaseFragment, so one
        // restored after recreation is kept rather than replaced.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) !is BaseFragment) {
            // Any other cardType, or no extras at all, falls back to the tabs fragment.
            val fragment = when (intent.extras?.getString("cardType")) {
                "care_near_you_card" -> CareNearYouMapFragment()
                else -> FindCareTabsFragment()
            }
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, fragment.apply { arguments = intent.extras })
            }
        }
    }
}
