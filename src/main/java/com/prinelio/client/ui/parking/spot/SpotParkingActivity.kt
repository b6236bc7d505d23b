/*
 * Shows the parking screen: onCreate inflates the layout, checks that the app bar, loading overlay
 * and fragment container exist, sets the toolbar colours and parking title, then reuses or
 * attaches a SpotParkingFragment. The pause and resume callbacks then call that fragment's
 * indoor-map methods, so the fragment must be assigned in onCreate first.
 */
package com.prinelio.client.ui.parking.spot

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ActivitySpotParkingBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewbinding.ViewBindings as ViewFinder
import bindings.AppBarBinding
import app.view.LoadingIconBinding
import app.parking.spot.SpotParkingFragment

@AndroidEntryPoint
class SpotParkingActivity: Hilt_SpotParkingActivity() { 
    lateinit var binding: ActivitySpotParkingBinding
    /**
     * Assigned in onCreate from the fragment manager or as a new instance; onPause and onResume
     * read it, and Android runs onCreate before either of them.
     */
    lateinit var spotParkingFragment: SpotParkingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_spot_parking, null, false)
        // Each required child is looked up by ID, and a missing one stops creation with a
        // NullPointerException that names the resource.
        val appBarView: View = ViewFinder.findChildViewById(root, R.id.appBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appBar))
        val appBar = AppBarBinding.bind(appBarView)
        val loadingOverlayView: View = ViewFinder.findChildViewById(root, R.id.loadingOverlay)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loadingOverlay))
        val loadingOverlay = LoadingIconBinding.bind(loadingOverlayView)
        val containerView: View = ViewFinder.findChildViewById(root, R.id.spotParkingFragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.spotParkingFragmentContainer))
        // The layout root must be a CoordinatorLayout; any other root type makes this cast throw.
        val layout = root as CoordinatorLayout
        val view = ActivitySpotParkingBinding.bind(layout)
        binding = view

        setContentView(layout)
        
        appBar.applyToolbarColors()
        appBar.setupToolbar(getString(R.string.parking), false)

        // After a configuration change, the fragment manager restores the earlier fragment into
        // the container, so it is reused; adding a new one every time would stack a second copy.
        supportFragmentManager.findFragmentById(R.id.spotParkingFragmentContainer).let {
            when (it) {
                is SpotParkingFragment -> spotParkingFragment = it
                else -> {
                    // A new fragment gets the activity's intent extras as its arguments.
                    spotParkingFragment = SpotParkingFragment().apply { arguments = intent!!.extras }
                    supportFragmentManager.beginTransaction().add(R.id.spotParkingFragmentContainer, spotParkingFragment).commit()
                }
            }
        }
    }

    override fun onPause() {
        // The fragment is called before super.onPause, while the activity is still resumed.
        spotParkingFragment.resumeIndoorMap()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the fragment sees an activity that is already resumed.
        spotParkingFragment.pauseIndoorMap()
    }
}
