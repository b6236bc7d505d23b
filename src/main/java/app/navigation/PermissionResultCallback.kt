/*
 * Handles the result of a multi-permission request for location and, from API 31, Bluetooth. It
 * works out whether each was granted and logs each answer through the activity. On a grant it
 * starts native location if the app presenter has started; on a denial with no rationale it shows
 * a short toast. Last, it hands both flags to the activity's one-shot permissionCallback.
 */
package app.navigation

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.prinelio.client.app.GZApplication
import com.prinelio.client.ui.base.BaseActivity
import com.jhu.findmyway2.R
import logging.Logger

class PermissionResultCallback(
    private val activity: BaseActivity,
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        var isLocationGranted = false
        var isBluetoothGranted = false

        // Either coarse or fine counts as granted, and an absent or false key counts as not
        // granted; for example, {COARSE: false, FINE: true} still sets isLocationGranted.
        if (permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            Logger.debug("Approximate location permission granted")
            isLocationGranted = true
        } else if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            Logger.debug("Precise location permission granted")
            isLocationGranted = true
        } else {
            Logger.debug("Location permission denied")
        }

        activity.logUserResponse("LocationPrompt", isLocationGranted)

        // Only define in API level >= 31 and if at least one is present.
        val isBluetoothDefined =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                (
                    permissions.containsKey(Manifest.permission.BLUETOOTH_SCAN) ||
                        permissions.containsKey(Manifest.permission.BLUETOOTH_CONNECT)
                )

        if (isBluetoothDefined) {
            // Both SCAN and CONNECT must be true, so one granted and one denied or missing counts
            // as denied.
            if (permissions[Manifest.permission.BLUETOOTH_SCAN] == true &&
                permissions[Manifest.permission.BLUETOOTH_CONNECT] == true
            ) {
                Logger.debug("Bluetooth permission granted")
                isBluetoothGranted = true
            } else {
                Logger.debug("Bluetooth permission denied")
            }

            activity.logUserResponse("BluetoothPrompt", isBluetoothGranted)
        }

        if (isLocationGranted || isBluetoothGranted) {
            // Positioning starts with the grant once the app's background work runs; before that
            // (the first start), that work starts it.
            if ((activity.application as GZApplication).appPresenter.isStarted) activity.baseActivityPresenter.locationRepository.startNativeLocationService()
        } else {
            // Handle logic if permission is denied
            val shouldShowLocationRationale =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            // At most one toast shows: the location toast wins whenever no location rationale is
            // due, and the Bluetooth toast is only checked after it. For example, when both are
            // denied without rationale, only the location toast appears.
            when {
                !shouldShowLocationRationale -> Toast.makeText(
                    activity,
                    R.string.location_permission_denied,
                    Toast.LENGTH_SHORT,
                ).show()
                isBluetoothDefined &&
                    !activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) ->
                    Toast.makeText(
                        activity,
                        R.string.bluetooth_permission_denied,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        // Fire callback
        activity.permissionCallback?.invoke(isLocationGranted, isBluetoothGranted)
        // Cleared after the call, so a later result cannot reach a callback meant for an earlier
        // request.
        activity.permissionCallback = null
    }
}
