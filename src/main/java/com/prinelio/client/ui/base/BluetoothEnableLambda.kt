/*
 * Runs after the location check and reports (location enabled, Bluetooth enabled) to the callback.
 * Bluetooth is checked only when location is on, Bluetooth is required and requested is true;
 * otherwise Bluetooth is reported as false. When the adapter is off, the answer comes later
 * through the activity's result handler.
 */
package com.prinelio.client.ui.base

import android.content.Intent
import analytics.AnalyticsManager
import services.ActivityLookup

class BluetoothEnableLambda(private val requireBluetooth : Boolean, private val requested : Boolean?, private val activity : BaseActivity, private val callback: ((Boolean, Boolean) -> Unit)?) :
    (Boolean) -> Unit {

    override fun invoke(isLocationEnabled: Boolean) {
        if (isLocationEnabled && requireBluetooth) {
            if (requested == true) {
                val onBluetoothResult: (Boolean) -> Unit = { bluetoothResult: Boolean ->
                    callback?.invoke(isLocationEnabled, bluetoothResult)
                }
                val bm = ActivityLookup.bluetoothManager(activity)
                // With no Bluetooth manager, Bluetooth is reported as false at once.
                if (bm == null) {
                    onBluetoothResult.invoke(false)
                } else if (bm.adapter.isEnabled) {
                    onBluetoothResult.invoke(true)
                } else {
                    // Set before the launch so the activity's result can reach the callback.
                    activity.onLocationResult = onBluetoothResult
                    AnalyticsManager.trackEvent("RequiredSettingsModal", mapOf("type" to "bluetooth"))
                    activity.locationSettingsLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
                }
                return
            }
        }
        callback?.invoke(isLocationEnabled, false)
    }
}
