// Stands in for the maker's native positioning SDK class com.prinelio.ips.BleScanResult (the native
// SDK is not in the first commit): one beacon heard in a BLE scan, as LocationRepository packs it
// for the engine. Plain fields only.
package com.prinelio.ips;

public class BleScanResult {
    public final long macAddress;
    public final int frequency;
    public final int rssi;
    public final int batteryVoltage;

    public BleScanResult(long macAddress, int frequency, int rssi, int batteryVoltage) {
        this.macAddress = macAddress;
        this.frequency = frequency;
        this.rssi = rssi;
        this.batteryVoltage = batteryVoltage;
    }
}
