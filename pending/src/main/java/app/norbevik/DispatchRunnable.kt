/*
 * Runs one of two deferred jobs picked by kind, casting the three untyped constructor values to
 * the types that branch needs. A kind paired with the wrong values throws ClassCastException when
 * run.
 */
package app.norbevik

import android.view.View
import databinding.FragmentIndoorNavBinding as NorbeVikBinding
import logging.Logger
import network.ApiResponse
import network.Callback
import network.CallbackCall
import java.io.IOException

// kind 0 moves the map to a nav step; any other kind delivers a queued callback result
class DispatchRunnable(private val first: Any, private val second: Any?, private val third: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val binding = first as NorbeVikBinding
                val index = second as Int?
                val fragment = third as NorbeVikFragment
                // The pager is hidden even when no step index was given.
                binding.selfGuidedPagerLayout.visibility = View.GONE
                index?.let { navIndex ->
                    fragment.binding.mapContainer.post {
                        fragment.indoorFragmentHelper.indoorMapFragment?.let {
                            it.setMapPadding(fragment.binding.mapContainer.height, true)
                            // If the map is not yet initialized, padding is still applied but this
                            // step change is dropped.
                            if (it.isMapInitialized) {
                                Logger.log("setNavStep $navIndex")
                                it.mapView?.setNavStep(navIndex)
                            }
                        }
                    }
                }
            }
            else -> {
                val call = first as CallbackCall
                val cb = second as Callback
                val response = third as ApiResponse
                // A canceled call reports onFailure even when a response was delivered.
                if (call.owner.realCall.isCanceled()) cb.onFailure(IOException("Canceled")) else cb.onResponse(call.owner, response)
            }
        }
    }
}
