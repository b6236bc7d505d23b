// Stands in for the maker's native positioning SDK class com.prinelio.ips.BleSensor (the native SDK
// is not in the first commit). Only what LocationRepository uses: the shared sensor, initialize,
// addListener, removeListener, startBle and stopBle. There is no radio here: scanning is only an on/off state and
// no scan results are ever heard, so the listeners are kept but never called.
package com.prinelio.ips;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleSensor {

    public interface BleSensorListener {
        void onBleScanResults(long timestamp, List<BleScanResult> bleScanResults);

        void onFirstBleScanResult(long beaconMacAddress, long timeStamp, int rssi, int batteryVoltage);
    }

    private static BleSensor sensorManager;

    private final List<BleSensorListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private boolean scanning;

    public static synchronized BleSensor getSensorManager() {
        if (sensorManager == null) sensorManager = new BleSensor();
        return sensorManager;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(BleSensorListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** GZAppPresenter removes the location repository before a data reload. */
    public void removeListener(BleSensorListener listener) {
        listeners.remove(listener);
    }

    /** Scanning starts only once the sensor is initialized. */
    public synchronized void startBle() {
        scanning = context != null;
    }

    public synchronized void stopBle() {
        scanning = false;
    }
}
