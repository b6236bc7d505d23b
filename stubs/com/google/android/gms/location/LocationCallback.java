// Stand-in for Play services' LocationCallback (fused location needs Google Play services, which
// Robolectric lacks): receives the updates of a location request.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
