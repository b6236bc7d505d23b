// Stand-in for Play services' SettingsClient (fused location needs Google Play services, which
// Robolectric lacks): checks the device's own settings. Passes when location is on (and, if asked,
// Bluetooth); otherwise fails at once with status 6 (RESOLUTION_REQUIRED) and a resolution that
// opens the location settings or asks to turn Bluetooth on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        Intent resolution = null;
        if (!request.requests.isEmpty() && (locationManager == null || !locationManager.isLocationEnabled())) {
            resolution = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else if (request.needBle && adapter != null && !adapter.isEnabled()) {
            resolution = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }
        if (resolution == null) return Tasks.forResult(new LocationSettingsResponse());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resolution, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(6, "RESOLUTION_REQUIRED", pendingIntent)));
    }
}
