/*
 * Checks runtime permissions through one helper that compares ContextCompat.checkSelfPermission
 * with PERMISSION_GRANTED; location passes with either fine or coarse, while beacon scanning needs
 * BLUETOOTH_SCAN on API 31 (S) and up and fine location below.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionHelper {
    /** Fine or coarse location is granted. */
    fun hasLocationPermission(context: Context) =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Beacons can be scanned: BLUETOOTH_SCAN from Android 12, fine location before. */
    fun hasBlePermission(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) granted(context, Manifest.permission.BLUETOOTH_SCAN)
        else granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Any result other than PERMISSION_GRANTED, including denied, reads as false.
     */
    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
