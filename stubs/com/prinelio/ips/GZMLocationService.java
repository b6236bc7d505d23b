// Stands in for the maker's positioning SDK class com.prinelio.ips.GZMLocationService (not in the
// first commit). Only what ResultCallbacks uses: handleLocation hands a device location to the
// engine the service runs on, which reports it to its listeners as a GZMLocation event.
package com.prinelio.ips;

import android.location.Location;
import android.os.SystemClock;

public class GZMLocationService {
    private final GZMLocationServiceNative engine;

    public GZMLocationService(GZMLocationServiceNative engine) {
        this.engine = engine;
    }

    public static void handleLocation(GZMLocationService service, Location location) {
        long nowNs = SystemClock.elapsedRealtimeNanos();
        float verticalAccuracy = location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : -1.0f;
        service.engine.updateCoreLocation(nowNs / 1000, location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), location.getSpeed(), location.getBearing(), location.getAltitude(),
                verticalAccuracy, (nowNs - location.getElapsedRealtimeNanos()) / 1000000);
        service.engine.update(0);
    }
}
