/*
 * Runs one of two deferred callbacks chosen by type. Type 0 logs a fragment strict-mode violation
 * and rethrows it on whichever thread runs this. Any other type logs an indoor map click's ids and
 * coordinates and passes the click to the fragment's listener, if one is set.
 */
package app.fragment.strictmode

import android.util.Log
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.client.ui.indoor.window.IndoorMapWindowFragment
import logging.Logger

class CallbackRunnable(
    val first: Any,
    val second: Any,
    val type: Int
) : Runnable {

    override fun run() {

        if (type == 0) {
            first as String
            second as FragmentViolation

            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $first", second)
            throw second
        }
        first as IndoorMapClick
        second as IndoorMapWindowFragment

        Logger.log(
            "onMapClick s=" + first.mapSiteId + " b=" + first.mapBuildingId + " f=" + first.mapFloorId + " x=" + first.x + " y=" + first.y + " k=" + first.mapKey
        )

        second.listener?.onIndoorClick(first)

    }
}
