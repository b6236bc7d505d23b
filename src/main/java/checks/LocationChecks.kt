/*
 * Reports whether device location is switched on, and answers false when no LocationManager can be
 * obtained.
 */
package checks

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Whether the device's location services are switched on. */
object LocationChecks {
    fun isLocationEnabled(context: Context): Boolean {
        // A missing service yields false instead of a crash.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
