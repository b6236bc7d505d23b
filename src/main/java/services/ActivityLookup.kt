package services

import android.bluetooth.BluetoothManager
import android.content.Context

object ActivityLookup {
    /** The system Bluetooth service, or null on a device without Bluetooth. */
    fun bluetoothManager(context: Context): BluetoothManager? = context.getSystemService(BluetoothManager::class.java)
}
